package app.sob.android.network.response;

/**
 * One app in the app list: id, name, client id and secret, image and a website technology number.
 * There are no setters or constructor, so fields stay null or 0 unless deserialization fills them.
 */
public class Data {
    private String id;
    private String app_name;
    private String client_id;
    private String client_secret;
    private String image;
    private int website_technology;

    public String getId() {
        return id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public String getImage() {
        return image;
    }

    public int getWebsite_technology() {
        return website_technology;
    }
}
