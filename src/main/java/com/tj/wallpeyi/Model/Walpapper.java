package com.tj.wallpeyi.Model;

/**
 * One wallpaper of a category screen. Filled from one child of its database node, whose
 * "title" and "image" (an image URL) fields map onto these.
 */
public class Walpapper {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
