/*
 * Holds one cinema's data as returned by the API, extending ApiResponse with the cinema's URLs,
 * identifiers, location, module and alert settings, locale and related lists. Each annotation
 * gives the JSON name that the mapper reads and writes for a member. The mapper in this package
 * sets most members directly because they are package-private, and uses setters only for modules,
 * alert, appStores, environment and locale. get() turns the parsed response into a Cinema.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.Alert;
import com.bravenix.pmkino3.models.AppStores;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.CinemaEnvironment;
import com.bravenix.pmkino3.models.CinemaLocation;
import com.bravenix.pmkino3.models.CinemaModules;
import com.bravenix.pmkino3.models.CinemaStaticUrl;
import com.bravenix.pmkino3.models.CinemaType;

import java.util.List;
import java.util.Locale;

@JsonObject
public class GetCinema extends ApiResponse {

    /**
     * The JSON name differs from the member: "serverUrl" fills url, and the mapper reads getUrl
     * when writing it back under that name.
     */
    @JsonField(name = "serverUrl")
    String url;

    @JsonField(name = "facebook")
    String facebookUrl;

    @JsonField(name = "name")
    String name;

    @JsonField(name = "location")
    CinemaLocation location;

    @JsonField(name = "id")
    String id;

    @JsonField(name = "statics")
    List<CinemaStaticUrl> statics;

    @JsonField(name = "type")
    CinemaType type;

    @JsonField(name = "privacyUrl")
    String privacyUrl;

    /**
     * Stored under the JSON name "referenceId". The wheelchair member below likewise uses
     * "wheelchairId".
     */
    @JsonField(name = "referenceId")
    String referenceSeatTypeId;

    @JsonField(name = "wheelchairId")
    String wheelchairSeatTypeId;

    /**
     * Stays null, not an empty list, when the key is missing from the JSON or its value is not an
     * array.
     */
    @JsonField(name = "fskFilteredIds")
    List<String> fskFilteredIds;

    @JsonField(name = "imprintUrl")
    String imprintUrl;

    @JsonField(name = "termsConditionsUrl")
    String termsConditionsUrl;

    @JsonField(name = "onlineBookingUrl")
    String onlineBookingUrl;

    @JsonField(name = "modules")
    CinemaModules modules;

    @JsonField(name = "alert")
    Alert alert;

    @JsonField(name = "apps")
    AppStores appStores;

    @JsonField(name = "environment")
    CinemaEnvironment environment;

    @JsonField(name = "locale")
    Locale locale;

    /**
     * Delegates the conversion to Cinema.from, passing this whole response. Each call makes that
     * call again rather than caching a result.
     */
    public Cinema get() {
        return Cinema.from(this);
    }

    public String getUrl() {
        return url;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getName() {
        return name;
    }

    public CinemaLocation getLocation() {
        return location;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object too.
     */
    public List<CinemaStaticUrl> getStatics() {
        return statics;
    }

    public CinemaType getType() {
        return type;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getReferenceSeatTypeId() {
        return referenceSeatTypeId;
    }

    public String getWheelchairSeatTypeId() {
        return wheelchairSeatTypeId;
    }

    public List<String> getFskFilteredIds() {
        return fskFilteredIds;
    }

    public String getImprintUrl() {
        return imprintUrl;
    }

    public String getTermsConditionsUrl() {
        return termsConditionsUrl;
    }

    public String getOnlineBookingUrl() {
        return onlineBookingUrl;
    }

    public CinemaModules getModules() {
        return modules;
    }

    public void setModules(CinemaModules modules) {
        this.modules = modules;
    }

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public AppStores getAppStores() {
        return appStores;
    }

    public void setAppStores(AppStores appStores) {
        this.appStores = appStores;
    }

    public CinemaEnvironment getEnvironment() {
        return environment;
    }

    public void setEnvironment(CinemaEnvironment environment) {
        this.environment = environment;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
