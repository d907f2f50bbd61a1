package unnamed;

import android.graphics.Typeface;

import androidx.emoji2.text.MetadataRepo;

/**
 * A plain record: the lunar strings of one day's row, or a loaded emoji font and its metadata.
 */
public class CalendarRecord {
    public String lunarMonth;
    public String lunarDay;
    public String shengXiao;
    public String ganZhi;
    public Typeface typeface;
    public MetadataRepo metadata;

    /**
     * Every field stays null until it is set.
     */
    public CalendarRecord() {
    }

    /**
     * Only the font fields are set; the lunar strings stay null.
     */
    public CalendarRecord(Typeface typeface, MetadataRepo metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
