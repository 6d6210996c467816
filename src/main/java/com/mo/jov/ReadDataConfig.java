package com.mo.jov;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the app's ad config, assets/config.json: for each {@link Adtype}, by its name, an object
 * with the network's idApp, idPopup and idVideo.
 */
public class ReadDataConfig {
    private static final String CONFIG_FILE = "config.json";
    private static ReadDataConfig instance;
    private final Map<Adtype, Adnet> adsNets = new EnumMap<>(Adtype.class);

    public interface OnListenerInitData {
        void onError();

        void onComplete();
    }

    public static ReadDataConfig getInstance() {
        if (instance == null) {
            instance = new ReadDataConfig();
        }
        return instance;
    }

    /**
     * Calls onComplete once the config is read, or onError when it is missing or is not valid
     * JSON, in which case no network has ids.
     */
    public void initData(Activity activity, OnListenerInitData listener) {
        adsNets.clear();
        try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, read);
            }
            JSONObject config = new JSONObject(text.toString("UTF-8"));
            for (Adtype type : Adtype.values()) {
                JSONObject net = config.optJSONObject(type.name());
                if (net != null) {
                    adsNets.put(type, new Adnet(net.optString("idApp"), net.optString("idPopup"),
                            net.optString("idVideo")));
                }
            }
        } catch (IOException | JSONException e) {
            listener.onError();
            return;
        }
        listener.onComplete();
    }

    /**
     * The ids read for that network, or null when the config has none.
     */
    public Adnet getAdsNet(Adtype type) {
        return adsNets.get(type);
    }
}
