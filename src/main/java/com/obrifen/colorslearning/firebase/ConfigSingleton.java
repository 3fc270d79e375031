/*
 * Parses key and value pairs from an XML resource into a map the first time the single instance is
 * asked for, and answers the ads switch from that map. The application context must already be
 * set, because the constructor reads the resource through it.
 */
package com.obrifen.colorslearning.firebase;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.obrifen.colorslearning.ColorsLearningAplication;
import com.obrifen.colorslearning.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote switches, read from the defaults in res/xml/remote_config_defaults.xml.
 */
public class ConfigSingleton {

    private static final String KEY_REKLAMY = "reklamy";

    private static ConfigSingleton _instance;

    /**
     * Synchronized, so two threads that ask at the same moment still build only one instance.
     */
    public static synchronized ConfigSingleton getInstance() {
        if (_instance == null) {
            _instance = new ConfigSingleton();
        }
        return _instance;
    }

    private final Map<String, String> mDefaults = new HashMap<>();

    private ConfigSingleton() {
        // Each <entry> holds a <key> and a <value>.
        try (XmlResourceParser parser = ColorsLearningAplication.getContext().getResources().getXml(R.xml.remote_config_defaults)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    // A value pairs with the key read last, and a value that comes before any key
                    // goes in under null.
                    mDefaults.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    // Clearing the tag here keeps the whitespace between elements from being read
                    // as key or value text.
                    tag = null;
                }
            }
        } catch (Exception e) {
            // Any failure, including a context that is not yet set, is only logged, and the map
            // keeps whatever entries were read before it.
            Log.e("ConfigSingleton", e.toString());
        }
    }

    /**
     * Whether ads are shown.
     */
    public boolean isReklamyOn() {
        // False when the key is absent or when its text is anything other than true, ignoring
        // case.
        return Boolean.parseBoolean(mDefaults.get(KEY_REKLAMY));
    }
}
