package com.tj.wallpeyi.Model;

/**
 * One category card on the home screen: its title names the screen it opens. Filled from one child of its database node, whose
 * "title" and "image" (an image URL) fields map onto these.
 */
public class Category {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
