/*
 * Stand-in for BaseObjectBanner of the modified youth Banner fork (com.youth.banner) the app was
 * built with, which no registry here serves: the common type of banner items (the app's
 * PictureModel and CopyAdinfoModel extend it); the banner hands each item to its image loader.
 */
package com.youth.banner;

import java.io.Serializable;

public class BaseObjectBanner implements Serializable {
}
