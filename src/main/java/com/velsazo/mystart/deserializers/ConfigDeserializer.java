/*
 * Builds a Config from the remote config JSON object. Each branding and contact string is read by
 * its DeserializingConstants key through BaseDeserializer's null-checking lookup, then copied onto
 * a new Config. The module list does not come from that JSON: every call rereads the bundled
 * modules.json asset and parses it with the Gson from Utils into a RealmList of ConfigModule.
 * Module structure therefore ships with the app, while colours and contact details come from the
 * server.
 */
package com.velsazo.mystart.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velsazo.framework.tools.BaseDeserializer;
import com.velsazo.mystart.application.MyStartApplication;
import com.velsazo.mystart.model.Config;
import com.velsazo.mystart.model.ConfigModule;
import com.velsazo.mystart.util.Utils;

import io.realm.RealmList;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import static com.velsazo.mystart.constants.DeserializingConstants.*;

public class ConfigDeserializer extends BaseDeserializer<Config> {
    @Override
    public Config deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

        Config config = new Config();
        // Gson's getAsJsonObject throws if the root is not a JSON object, so the payload must be
        // an object such as {"client_name": ...}.
        JsonObject jsonObject = json.getAsJsonObject();

        String clientName = getValueFromJsonObjectCheckForNull(jsonObject, CLIENT_NAME, String.class);
        String colorPrimary = getValueFromJsonObjectCheckForNull(jsonObject, COLOR_PRIMARY, String.class);
        String colorSecondary = getValueFromJsonObjectCheckForNull(jsonObject, COLOR_SECONDARY, String.class);
        String colorToolbar = getValueFromJsonObjectCheckForNull(jsonObject, COLOR_TOOLBAR, String.class);
        String colorToolbarText = getValueFromJsonObjectCheckForNull(jsonObject, COLOR_TOOLBAR_TEXT, String.class);
        String colorStatusbar = getValueFromJsonObjectCheckForNull(jsonObject, COLOR_STATUSBAR, String.class);
        String colorBtnLogin = getValueFromJsonObjectCheckForNull(jsonObject, COLOR_BTN_LOGIN, String.class);
        String colorBackgroundLogin = getValueFromJsonObjectCheckForNull(jsonObject, COLOR_BACKGROUND_LOGIN, String.class);
        String colorLaunchScreen = getValueFromJsonObjectCheckForNull(jsonObject, COLOR_LAUNCH_SCREEN, String.class);
        String contactPhone = getValueFromJsonObjectCheckForNull(jsonObject, CONTACT_PHONE, String.class);
        String contactEmail = getValueFromJsonObjectCheckForNull(jsonObject, CONTACT_EMAIL, String.class);
        String contactFacebook = getValueFromJsonObjectCheckForNull(jsonObject, CONTACT_FACEBOOK, String.class);
        String contactTwitter = getValueFromJsonObjectCheckForNull(jsonObject, CONTACT_TWITTER, String.class);
        String contactGoogleplus = getValueFromJsonObjectCheckForNull(jsonObject, CONTACT_GOOGLEPLUS, String.class);
        String contactInstagram = getValueFromJsonObjectCheckForNull(jsonObject, CONTACT_INSTAGRAM, String.class);

        // Modules are read from the bundled asset, not from the remote config
        Type moduleListType = new TypeToken<RealmList<ConfigModule>>() {}.getType();
        // The anonymous TypeToken subclass keeps the generic RealmList<ConfigModule> type, which
        // erasure would otherwise lose, so Gson knows the element type. A null asset string makes
        // Gson return null, which leaves the Config's modules null.
        RealmList<ConfigModule> modules = Utils.getGson().fromJson(loadJSONFromAsset(), moduleListType);

        config.setClientName(clientName);
        config.setColorPrimary(colorPrimary);
        config.setColorSecondary(colorSecondary);
        config.setColorToolbar(colorToolbar);
        config.setColorToolbarText(colorToolbarText);
        config.setColorStatusbar(colorStatusbar);
        config.setColorBtnLogin(colorBtnLogin);
        config.setColorBackgroundLogin(colorBackgroundLogin);
        config.setColorLaunchScreen(colorLaunchScreen);
        config.setContactEmail(contactEmail);
        config.setContactPhone(contactPhone);
        config.setContactFacebook(contactFacebook);
        config.setContactTwitter(contactTwitter);
        config.setContactGoogleplus(contactGoogleplus);
        config.setContactInstagram(contactInstagram);
        config.setModules(modules);

        return config;
    }

    /**
     * Reads modules.json from the app assets through the static context from MyStartApplication.
     * The buffer is sized from available(), filled by a single read, and decoded as UTF-8. On any
     * IOException the stack trace is printed and null is returned instead of throwing.
     */
    private String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = MyStartApplication.getContext().getAssets().open("modules.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Returning null lets deserialization continue: the Config is still built, only
            // without modules.
            return null;
        }
        return json;
    }
}
