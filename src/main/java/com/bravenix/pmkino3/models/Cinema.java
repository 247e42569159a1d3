/*
 * Holds one cinema's settings: server URL, name, id, links, seat type ids, nested location,
 * modules, alert, app store and static URL data, plus type, environment and locale. An instance is
 * filled through setters by the JSON mapper, by copying from a GetCinema in from, or field by
 * field when read back from a Parcel through Postman's CREATOR. Several getters return something
 * other than the raw field: getName falls back to the id, getFacebookUrl wraps its value in an
 * Optional, getFskFilteredIds substitutes an empty list, and getModules creates an empty
 * CinemaModules. equals and hashCode depend on id alone.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Optional;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.api.GetCinema;
import com.bravenix.pmkino3.utils.Json;
import com.bravenix.util.PMUtil;
import com.workday.postman.Postman;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@JsonObject
public class Cinema implements Parcelable
{
    /**
     * Sorts by the lower-cased result of getName, so a cinema with no name sorts by its id. Using
     * Locale.US keeps the lower-casing independent of the device language.
     */
    public static final Comparator<Cinema> ALPHABETICALLY =
        ComparatorCompat.comparing(c -> c.getName().toLowerCase(Locale.US));

    /**
     * Parcels written by writeToParcel below are read back through this Postman creator.
     */
    public static final Creator<Cinema> CREATOR = Postman.getCreator(Cinema.class);

    /**
     * Fields are package-private so the Parceler in this package can read and write them directly.
     * Each annotation gives the JSON key for its field.
     */
    @JsonField(name = "serverUrl")
    String url;

    @JsonField(name = "facebook")
    String facebookUrl;

    @JsonField(name = "name")
    String name;

    @JsonField(name = "privacyUrl")
    String privacyUrl;

    @JsonField(name = "location")
    CinemaLocation location;

    @JsonField(name = "id")
    String id;

    @JsonField(name = "statics")
    List<CinemaStaticUrl> statics;

    @JsonField(name = "type")
    CinemaType type;

    @JsonField(name = "referenceId")
    String referenceSeatTypeId;

    @JsonField(name = "wheelchairId")
    String wheelchairSeatTypeId;

    @JsonField(name = "fskFilteredIds")
    List<String> fskFilteredIds;

    @JsonField(name = "imprintUrl")
    String imprintUrl;

    @JsonField(name = "termsConditionsUrl")
    String termsConditionsUrl;

    @JsonField(name = "onlineBookingUrl")
    String onlineBookingUrl;

    @JsonField(name = "alert")
    Alert alert;

    @JsonField(name = "apps")
    AppStores appStores;

    @JsonField(name = "modules")
    CinemaModules modules;

    @JsonField(name = "environment")
    CinemaEnvironment environment;

    @JsonField(name = "locale")
    Locale locale;

    /**
     * Returns the stored server URL rewritten by serverUrlToLoadBalanceUrl; the url field itself
     * is left unchanged.
     */
    public String getUrlForceLoadBalancing()
    {
        return serverUrlToLoadBalanceUrl(url);
    }

    public String getUrl()
    {
        return url;
    }

    public String getName()
    {
        // Falls back to the id when the name is missing, then to an empty string, so that callers
        // such as ALPHABETICALLY still get text for a half-filled Cinema.
        return !PMUtil.isNullOrEmpty(name) ? name : !PMUtil.isNullOrEmpty(id) ? id : "";
    }

    public CinemaLocation getLocation()
    {
        return location;
    }

    public String getId()
    {
        return id;
    }

    public List<CinemaStaticUrl> getStatics()
    {
        return statics;
    }

    public CinemaType getType()
    {
        return type;
    }

    public Optional<String> getFacebookUrl()
    {
        // An empty string is treated the same as a missing link.
        if (PMUtil.isNullOrEmpty(facebookUrl))
        {
            return Optional.empty();
        }
        else
        {
            return Optional.of(facebookUrl);
        }
    }

    public String getImprintUrl()
    {
        return imprintUrl;
    }

    public String getTermsConditionsUrl()
    {
        return termsConditionsUrl;
    }

    public void setPrivacyUrl(String privacyUrl)
    {
        this.privacyUrl = privacyUrl;
    }

    public String getPrivacyUrl()
    {
        return privacyUrl;
    }

    public String getReferenceSeatTypeId()
    {
        return referenceSeatTypeId;
    }

    public String getWheelchairSeatTypeId()
    {
        return wheelchairSeatTypeId;
    }

    public List<String> getFskFilteredIds()
    {
        // When unset, this returns the shared immutable empty list, on which add throws
        // UnsupportedOperationException. Use setFskFilteredIds to replace the list.
        return fskFilteredIds == null ? Collections.emptyList() : fskFilteredIds;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setFacebookUrl(String facebookUrl)
    {
        this.facebookUrl = facebookUrl;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setLocation(CinemaLocation location)
    {
        this.location = location;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setStatics(List<CinemaStaticUrl> statics)
    {
        this.statics = statics;
    }

    public void setType(CinemaType type)
    {
        this.type = type;
    }

    public void setReferenceSeatTypeId(String referenceSeatTypeId)
    {
        this.referenceSeatTypeId = referenceSeatTypeId;
    }

    public void setWheelchairSeatTypeId(String wheelchairSeatTypeId)
    {
        this.wheelchairSeatTypeId = wheelchairSeatTypeId;
    }

    public void setFskFilteredIds(List<String> fskFilteredIds)
    {
        this.fskFilteredIds = fskFilteredIds;
    }

    public void setImprintUrl(String imprintUrl)
    {
        this.imprintUrl = imprintUrl;
    }

    public void setTermsConditionsUrl(String termsConditionsUrl)
    {
        this.termsConditionsUrl = termsConditionsUrl;
    }

    public String getOnlineBookingUrl()
    {
        return onlineBookingUrl;
    }

    public void setOnlineBookingUrl(String onlineBookingUrl)
    {
        this.onlineBookingUrl = onlineBookingUrl;
    }

    public Alert getAlert()
    {
        return alert;
    }

    public void setAlert(Alert alert)
    {
        this.alert = alert;
    }

    public AppStores getAppStores()
    {
        return appStores;
    }

    public void setAppStores(AppStores appStores)
    {
        this.appStores = appStores;
    }

    public CinemaModules getModules()
    {
        // Creates and stores an empty CinemaModules on first access, so this getter does not
        // return null, and the JSON mapper will then write the modules field.
        if (modules == null)
        {
            modules = new CinemaModules();
        }
        return modules;
    }

    public void setModules(CinemaModules modules)
    {
        this.modules = modules;
    }

    public CinemaEnvironment getEnvironment()
    {
        return environment;
    }

    public void setEnvironment(CinemaEnvironment environment)
    {
        this.environment = environment;
    }

    public Locale getLocale()
    {
        return locale;
    }

    public void setLocale(Locale locale)
    {
        this.locale = locale;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof Cinema))
        {
            return false;
        }
        Cinema cinema = (Cinema) o;
        // Two cinemas are equal when their ids match, including when both ids are null; every
        // other field is ignored.
        return id != null ? id.equals(cinema.id) : cinema.id == null;
    }

    @Override
    public int hashCode()
    {
        // Matches equals: only id feeds the hash, with 0 for a null id.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString()
    {
        return "Cinema{"
               + "url='" + url + '\''
               + ", facebookUrl='" + facebookUrl + '\''
               + ", privacyUrl='" + privacyUrl + '\''
               + ", name='" + name + '\''
               + ", location=" + location
               + ", id='" + id + '\''
               + ", statics=" + statics
               + ", type=" + type
               + ", referenceSeatTypeId='" + referenceSeatTypeId + '\''
               + ", wheelchairSeatTypeId='" + wheelchairSeatTypeId + '\''
               + ", fskFilteredIds=" + fskFilteredIds
               + ", imprintUrl='" + imprintUrl + '\''
               + ", termsConditionsUrl='" + termsConditionsUrl + '\''
               + ", onlineBookingUrl='" + onlineBookingUrl + '\''
               + ", alert=" + alert
               + ", appStores=" + appStores
               + ", modules=" + modules
               + ", environment=" + environment
               + ", locale=" + locale
               + '}';
    }

    public String toJson()
    {
        return Json.to(this);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Delegates field writing to Postman; CREATOR reads the result back.
        Postman.writeToParcel(this, dest);
    }

    public static Cinema from(GetCinema getCinema)
    {
        Cinema cinema = new Cinema();

        // Copies each field through its setter, and the setters store the values as given, without
        // checks.
        cinema.setUrl(getCinema.getUrl());
        cinema.setFacebookUrl(getCinema.getFacebookUrl());
        cinema.setName(getCinema.getName());
        cinema.setPrivacyUrl(getCinema.getPrivacyUrl());
        cinema.setLocation(getCinema.getLocation());
        cinema.setId(getCinema.getId());
        cinema.setStatics(getCinema.getStatics());
        cinema.setType(getCinema.getType());
        cinema.setReferenceSeatTypeId(getCinema.getReferenceSeatTypeId());
        cinema.setWheelchairSeatTypeId(getCinema.getWheelchairSeatTypeId());
        cinema.setFskFilteredIds(getCinema.getFskFilteredIds());
        cinema.setImprintUrl(getCinema.getImprintUrl());
        cinema.setTermsConditionsUrl(getCinema.getTermsConditionsUrl());
        cinema.setOnlineBookingUrl(getCinema.getOnlineBookingUrl());
        cinema.setAlert(getCinema.getAlert());
        cinema.setAppStores(getCinema.getAppStores());
        cinema.setModules(getCinema.getModules());
        cinema.setEnvironment(getCinema.getEnvironment());
        cinema.setLocale(getCinema.getLocale());

        return cinema;
    }

    // Drops the digit after "api"/"beta-api" in the host so the load-balanced host is used.
    public static String serverUrlToLoadBalanceUrl(final String url)
    {
        // A null url throws NullPointerException here. Only a single digit is removed, so a host
        // "api12" becomes "api2", and a URL with no match is returned unchanged.
        if (url.contains("https://beta-api"))
        {
            return url.replaceFirst("https://beta-api\\d", "https://beta-api");
        }
        else
        {
            return url.replaceFirst("https://api\\d", "https://api");
        }
    }
}
