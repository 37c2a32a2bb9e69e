package model;

import java.io.Serializable;

/**
 * One photo of an album for the slideshow: its full URL (all) and file name.
 */
public class Image2 implements Serializable {
    private String title, on_date, desc, all, name;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getOn_date() { return on_date; }
    public void setOn_date(String on_date) { this.on_date = on_date; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getAll() { return all; }
    public void setAll(String all) { this.all = all; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
