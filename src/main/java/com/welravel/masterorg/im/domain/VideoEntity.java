/*
 * Plain mutable holder for a video's id, file path, title, duration and size.
 */
package com.welravel.masterorg.im.domain;

public class VideoEntity
{
    
    public int ID;

    public String filePath;

    public String title;

    public int duration;
    
    public int size;
}
