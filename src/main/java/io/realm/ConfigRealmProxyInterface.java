/*
 * Declares paired get and set accessors through which Realm-managed objects read and write a
 * client configuration: a client name, a list of ConfigModule entries, theme color strings for
 * several screen parts, and contact strings for social networks, phone and email. Each field has
 * exactly one getter and one setter, named realmGet$ or realmSet$ followed by the field name, and
 * every field is a String except the modules list.
 */
package io.realm;

public interface ConfigRealmProxyInterface {
    public String realmGet$clientName();
    public void realmSet$clientName(String clientName);
    /**
     * Uses the same RealmList of ConfigModule element type as the module accessors use for their
     * nested modules.
     */
    public RealmList<com.velsazo.mystart.model.ConfigModule> realmGet$modules();
    public void realmSet$modules(RealmList<com.velsazo.mystart.model.ConfigModule> modules);
    /**
     * Colors are plain strings here, and these accessors enforce no color format.
     */
    public String realmGet$colorPrimary();
    public void realmSet$colorPrimary(String colorPrimary);
    public String realmGet$colorSecondary();
    public void realmSet$colorSecondary(String colorSecondary);
    public String realmGet$colorToolbar();
    public void realmSet$colorToolbar(String colorToolbar);
    public String realmGet$colorToolbarText();
    public void realmSet$colorToolbarText(String colorToolbarText);
    public String realmGet$colorBtnLogin();
    public void realmSet$colorBtnLogin(String colorBtnLogin);
    public String realmGet$colorBackgroundLogin();
    public void realmSet$colorBackgroundLogin(String colorBackgroundLogin);
    public String realmGet$colorStatusbar();
    public void realmSet$colorStatusbar(String colorStatusbar);
    public String realmGet$colorLaunchScreen();
    public void realmSet$colorLaunchScreen(String colorLaunchScreen);
    /**
     * Contact values are likewise unvalidated strings, with one accessor pair per channel.
     */
    public String realmGet$contactFacebook();
    public void realmSet$contactFacebook(String contactFacebook);
    public String realmGet$contactInstagram();
    public void realmSet$contactInstagram(String contactInstagram);
    public String realmGet$contactTwitter();
    public void realmSet$contactTwitter(String contactTwitter);
    public String realmGet$contactGoogleplus();
    public void realmSet$contactGoogleplus(String contactGoogleplus);
    public String realmGet$contactPhone();
    public void realmSet$contactPhone(String contactPhone);
    public String realmGet$contactEmail();
    public void realmSet$contactEmail(String contactEmail);
}
