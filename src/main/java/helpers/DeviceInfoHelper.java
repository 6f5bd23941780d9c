package helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Describes the running app and device for the legal pages' query string.
 */
public class DeviceInfoHelper {

    /**
     * The two extra values are not part of the query; PrivacyAndTerms passes null for both.
     */
    public DeviceInfoHelper(Context context, String userId, String userEmail) {
    }

    /**
     * For example "?package=learn.all.anime.drawing&version=1.0&language=en&android=15". Throws
     * when the running package cannot be found, so callers fall back to a URL without it.
     */
    public String getUrlParams(Context context) throws PackageManager.NameNotFoundException, UnsupportedEncodingException {
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        return "?package=" + URLEncoder.encode(context.getPackageName(), "UTF-8")
                + "&version=" + URLEncoder.encode(version, "UTF-8")
                + "&language=" + URLEncoder.encode(Locale.getDefault().getLanguage(), "UTF-8")
                + "&android=" + URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8");
    }
}
