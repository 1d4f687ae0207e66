package com.selmenix.education.utils;

/**
 * Plain text from the HTML that articles store.
 */
public class FliterHtmlTag {

    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "").trim();
    }
}
