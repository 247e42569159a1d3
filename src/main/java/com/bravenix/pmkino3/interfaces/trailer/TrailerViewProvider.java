/*
 * Supplies a trailer player with its host activity and the container view for the video.
 */
package com.bravenix.pmkino3.interfaces.trailer;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public interface TrailerViewProvider {
    AppCompatActivity getActivity();

    ViewGroup getVideoContainerView();
}
