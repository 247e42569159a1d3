/*
 * Stand-in for bottomsheetpickers' DatePickerDialog (com.philliphsu:bottomsheetpickers is not served): an androidx
 * DialogFragment showing a header with the chosen date above an android.widget.DatePicker (spinners), with OK and
 * Cancel. OK passes the date to the OnDateSetListener (month 0-11). The options set on the Builder (dark theme, header
 * colour and text, accent colour of the buttons) are kept in the arguments; the listener is not kept over recreation.
 */
package com.philliphsu.bottomsheetpickers.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private static final String THEME_DARK = "theme_dark";
    private static final String HEADER_COLOR = "header_color";
    private static final String ACCENT_COLOR = "accent_color";
    private static final String HEADER_TEXT_DARK = "header_text_dark";

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private DatePicker picker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = savedInstanceState != null ? savedInstanceState : requireArguments();
        boolean dark = args.getBoolean(THEME_DARK);
        int theme = dark ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert;
        // The picker opens as a centred framework AlertDialog here, while the library's
        // DatePickerDialog opens as a bottom sheet.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), theme);

        final TextView header = new TextView(builder.getContext());
        header.setGravity(Gravity.CENTER);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        if (args.containsKey(HEADER_COLOR)) {
            header.setBackgroundColor(args.getInt(HEADER_COLOR));
        }
        header.setTextColor(args.getBoolean(HEADER_TEXT_DARK) ? Color.argb(222, 0, 0, 0) : Color.WHITE);

        // The date is picked on the framework android.widget.DatePicker here, not on the library's
        // own month grid and year list.
        picker = new DatePicker(builder.getContext(), null, 0, 0);
        picker.setCalendarViewShown(false);
        picker.init(args.getInt(YEAR), args.getInt(MONTH), args.getInt(DAY),
                (view, year, month, day) -> showDate(header, year, month, day));
        showDate(header, args.getInt(YEAR), args.getInt(MONTH), args.getInt(DAY));

        LinearLayout content = new LinearLayout(builder.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        content.addView(picker, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        final AlertDialog dialog = builder.setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) {
                        listener.onDateSet(this, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        if (args.containsKey(ACCENT_COLOR)) {
            final int accent = args.getInt(ACCENT_COLOR);
            dialog.setOnShowListener(d -> {
                for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                    Button button = dialog.getButton(which);
                    if (button != null) {
                        button.setTextColor(accent);
                    }
                }
            });
        }
        return dialog;
    }

    private static void showDate(TextView header, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        header.setText(DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(requireArguments());
        if (picker != null) {
            outState.putInt(YEAR, picker.getYear());
            outState.putInt(MONTH, picker.getMonth());
            outState.putInt(DAY, picker.getDayOfMonth());
        }
    }

    public static class Builder {
        private final OnDateSetListener listener;
        private final Bundle args = new Bundle();

        public Builder(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
            this.listener = listener;
            args.putInt(YEAR, year);
            args.putInt(MONTH, monthOfYear);
            args.putInt(DAY, dayOfMonth);
        }

        public Builder setThemeDark(boolean dark) {
            args.putBoolean(THEME_DARK, dark);
            return this;
        }

        public Builder setHeaderColor(int color) {
            args.putInt(HEADER_COLOR, color);
            return this;
        }

        public Builder setAccentColor(int color) {
            args.putInt(ACCENT_COLOR, color);
            return this;
        }

        public Builder setHeaderTextDark(boolean dark) {
            args.putBoolean(HEADER_TEXT_DARK, dark);
            return this;
        }

        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog();
            dialog.setArguments(new Bundle(args));
            dialog.listener = listener;
            return dialog;
        }
    }
}
