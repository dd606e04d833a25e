/*
 * Turns a DynamicContentItem into an Android intent chosen by the item's type. A web link opens in
 * a viewer, a phone number opens the dialer, an email address opens a compose screen, and a street
 * address goes to the maps app as a search. resolveContent is static and keeps no state. It reads
 * the item's link, content and title, and the order in which it falls back among them differs for
 * each type. Types without a case here start nothing.
 */
package com.velsazo.framework.content.resolvers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.velsazo.framework.content.model.DynamicContentItem;

public class DynamicContentResolver {

    public static void resolveContent(Context context, DynamicContentItem dynamicContentItem) {

        switch (dynamicContentItem.getType()) {

            case URL:

                String url = dynamicContentItem.getLink();
                // An invalid link ends the method silently, so nothing opens and the caller gets
                // no signal.
                if (!URLUtil.isValidUrl(url)) return;

                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                context.startActivity(browserIntent);
                break;

            case PHONE:
                // Content wins over title, and title over link. If all three are null or empty,
                // the dialer still opens with a bare "tel:" and no number.
                String destination = "";
                if (dynamicContentItem.getContent() != null && !dynamicContentItem.getContent().isEmpty())
                    destination = dynamicContentItem.getContent();
                else if (dynamicContentItem.getTitle() != null && !dynamicContentItem.getTitle().isEmpty())
                    destination = dynamicContentItem.getTitle();
                else if (dynamicContentItem.getLink() != null && !dynamicContentItem.getLink().isEmpty()) {
                    destination = dynamicContentItem.getLink();
                }

                // ACTION_DIAL only fills in the dialer and the user still places the call, so no
                // call permission is needed.
                Intent intentPhoneCall = new Intent(Intent.ACTION_DIAL);
                intentPhoneCall.setData(Uri.parse("tel:" + destination));
                context.startActivity(intentPhoneCall);
                break;

            case MAILTO:
                // Here the link is tried first, then content, then title. With none set, the
                // compose screen gets "mailto:" with no recipient.
                String emailAdress = "";
                if (dynamicContentItem.getLink() != null && !dynamicContentItem.getLink().isEmpty())
                    emailAdress = dynamicContentItem.getLink();
                else if (dynamicContentItem.getContent() != null && !dynamicContentItem.getContent().isEmpty())
                    emailAdress = dynamicContentItem.getContent();
                else if (dynamicContentItem.getTitle() != null && !dynamicContentItem.getTitle().isEmpty())
                    emailAdress = dynamicContentItem.getTitle();

                // ACTION_SENDTO with a mailto: URI limits the handlers to apps that send messages
                // to that scheme.
                Intent intentEmail = new Intent(Intent.ACTION_SENDTO);
                intentEmail.setData(Uri.parse("mailto:" + emailAdress));
                context.startActivity(intentEmail);
                break;

            case ADDRESS:

                String contentAdress = dynamicContentItem.getContent();
                // A null or empty address starts no intent at all, unlike the phone and mail
                // cases.
                if (contentAdress != null && !contentAdress.equals("")) {
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW);
                    // The geo:0,0?q= form asks the map to search for the query text, encoded,
                    // instead of fixed coordinates.
                    mapIntent.setData(Uri.parse("geo:0,0?q=" + Uri.encode(contentAdress)));
                    // setPackage restricts the intent to that one maps app, so no chooser is
                    // shown.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    context.startActivity(mapIntent);
                }
                break;

        }

    }

}
