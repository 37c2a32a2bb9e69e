/*
 * Plain string holder for one gallery entry, with a getter and setter per field and no other
 * logic; being Serializable, an instance can travel in an Intent or Bundle extra.
 */
package model;

import java.io.Serializable;

/**
 * One gallery entry: an album with up to six thumbnails, or a photo with its small and original
 * sizes.
 */
public class Image implements Serializable {
    /**
     * No constructor or initialiser sets these, so every field is null until its setter runs, and
     * callers reading a thumbnail slot or a size must allow for null.
     */
    private String title, on_date, desc, first, second, third, fourth, fifth, sixth, small, original;

    /**
     * Getter and setter names mirror the field names exactly, underscores included, as in
     * getOn_date.
     */
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getOn_date() { return on_date; }
    public void setOn_date(String on_date) { this.on_date = on_date; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getFirst() { return first; }
    public void setFirst(String first) { this.first = first; }
    public String getSecond() { return second; }
    public void setSecond(String second) { this.second = second; }
    public String getThird() { return third; }
    public void setThird(String third) { this.third = third; }
    public String getFourth() { return fourth; }
    public void setFourth(String fourth) { this.fourth = fourth; }
    public String getFifth() { return fifth; }
    public void setFifth(String fifth) { this.fifth = fifth; }
    public String getSixth() { return sixth; }
    public void setSixth(String sixth) { this.sixth = sixth; }
    public String getSmall() { return small; }
    public void setSmall(String small) { this.small = small; }
    public String getOriginal() { return original; }
    public void setOriginal(String original) { this.original = original; }
}
