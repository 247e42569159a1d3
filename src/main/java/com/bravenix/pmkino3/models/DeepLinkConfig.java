/*
 * Describes deep link matching data: a Type plus lists of schemes, hosts, paths and path patterns,
 * filled from JSON by LoganSquare through a package-private constructor. No list getter returns
 * null. A missing list comes back as an immutable empty list, while a present one is returned as
 * the stored list itself, so changes to it reach this object.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Collections;
import java.util.List;

@JsonObject
public class DeepLinkConfig {

    @JsonField(name = "type")
    Type type;

    @JsonField(name = "schemes")
    List<String> schemes;

    @JsonField(name = "hosts")
    List<String> hosts;

    @JsonField(name = "paths")
    List<String> paths;

    @JsonField(name = "pathPatterns")
    List<String> pathPatterns;

    // constructor ---------------------

    DeepLinkConfig() {
    }

    // public API ----------------------

    public Type getType() {
        return type;
    }

    public List<String> getSchemes() {
        return schemes == null ? Collections.emptyList() : schemes;
    }

    public List<String> getHosts() {
        return hosts == null ? Collections.emptyList() : hosts;
    }

    public List<String> getPaths() {
        return paths == null ? Collections.emptyList() : paths;
    }

    public List<String> getPathPatterns() {
        return pathPatterns == null ? Collections.emptyList() : pathPatterns;
    }

    /**
     * STATIC DEEP LINK TYPE SELECTION
     */
    public enum Type {
        RESERVATION("reservation"),
        DETAILS("details"),
        OTHER("");

        public final String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Matches value exactly and falls back to OTHER for unknown input. null also yields OTHER,
         * since equals(null) is false, and "" maps to OTHER through its own value.
         */
        public static Type from(String value) {

            for (Type type : values()) {
                if (type.value.equals(value)) return type;
            }

            // default OTHER
            return OTHER;
        }
    }
}
