package com.tj.wallpeyi.Model;

/**
 * One image of the home screen's "popular" list. Filled from one child of its database node, whose
 * "title" and "image" (an image URL) fields map onto these.
 */
public class Popular {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
