/*
 * Holds palettes of colors and sticker icon ids that are filled on first use, plus two static
 * Bitmap slots. The lists are static and returned directly, so every caller shares and can change
 * the same instances.
 */
package tai.mengzhu.circle.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.hweryh.seygj.sdeth.R;

import java.util.ArrayList;

public class StickerPalette {

    /**
     * The sixteen hex strings are parsed by Color.parseColor when the list is first built.
     */
    private static final String[] colorHexes = new String[]{
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4",
            "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800", "#FF5722"
    };

    /**
     * These fields are static, so an assigned bitmap stays reachable until the field is reassigned
     * or set to null.
     */
    public static Bitmap firstBitmap = null;
    public static Bitmap secondBitmap = null;

    private static final ArrayList<Integer> stickerIcons = new ArrayList();
    private static final ArrayList<Integer> colors = new ArrayList();

    /**
     * Builds 18 colors once: black at index 0, the sixteen parsed hex colors at indexes 1 through
     * 16, and transparent at index 17. Clearing the returned list makes the next call rebuild it.
     */
    public static ArrayList<Integer> getColors() {
        if (colors.isEmpty()) {
            colors.add(Color.BLACK);
            for (String colorHex : colorHexes) {
                colors.add(Color.parseColor(colorHex));
            }
            colors.add(Color.TRANSPARENT);
        }
        return colors;
    }

    /**
     * Fills 20 mipmap ids once, in order, so index i holds sticker number i + 1. For example,
     * index 0 holds ic_sticker01.
     */
    public static ArrayList<Integer> getStickerIcons() {
        if (stickerIcons.isEmpty()) {
            stickerIcons.add(R.mipmap.ic_sticker01);
            stickerIcons.add(R.mipmap.ic_sticker02);
            stickerIcons.add(R.mipmap.ic_sticker03);
            stickerIcons.add(R.mipmap.ic_sticker04);
            stickerIcons.add(R.mipmap.ic_sticker05);
            stickerIcons.add(R.mipmap.ic_sticker06);
            stickerIcons.add(R.mipmap.ic_sticker07);
            stickerIcons.add(R.mipmap.ic_sticker08);
            stickerIcons.add(R.mipmap.ic_sticker09);
            stickerIcons.add(R.mipmap.ic_sticker10);
            stickerIcons.add(R.mipmap.ic_sticker11);
            stickerIcons.add(R.mipmap.ic_sticker12);
            stickerIcons.add(R.mipmap.ic_sticker13);
            stickerIcons.add(R.mipmap.ic_sticker14);
            stickerIcons.add(R.mipmap.ic_sticker15);
            stickerIcons.add(R.mipmap.ic_sticker16);
            stickerIcons.add(R.mipmap.ic_sticker17);
            stickerIcons.add(R.mipmap.ic_sticker18);
            stickerIcons.add(R.mipmap.ic_sticker19);
            stickerIcons.add(R.mipmap.ic_sticker20);
        }
        return stickerIcons;
    }
}
