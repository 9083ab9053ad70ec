/*
 * Recognises YouTube links by their host alone.
 */
package com.ixravik.appconverter;

import java.util.regex.Pattern;

public class PatternCorrect {

    private static final Pattern YOUTUBE = Pattern.compile(
            "^(https?://)?(www\\.|m\\.)?(youtube\\.com|youtu\\.be)(/.*)?$", Pattern.CASE_INSENSITIVE);

    /** True for links on youtube.com, m.youtube.com or youtu.be, with or without scheme and www. */
    public static boolean isYoutube(String url) {
        return url != null && YOUTUBE.matcher(url.trim()).matches();
    }
}
