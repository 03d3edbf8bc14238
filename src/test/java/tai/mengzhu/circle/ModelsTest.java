/*
 * Checks that the static data lists used by other screens point at real resources. Each numbered
 * sticker set has a fixed size. For entry i it pairs a mipmap icon with a raw check resource whose
 * names are built from the set's prefix and i+1 written in two digits. The fixed lists must have
 * their set sizes and drawables that load, and StickerPalette's colours must start and end with
 * known values.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;
import android.graphics.Color;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.entity.PictureEditModel;
import tai.mengzhu.circle.entity.StickerModel;
import tai.mengzhu.circle.entity.TabModel;
import tai.mengzhu.circle.util.StickerPalette;

/** The data lists of the other screens resolve every resource id. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void numberedStickerSetsPairSmallMipmapWithBigRaw() {
        Resources res = App.getContext().getResources();
        String pkg = App.getContext().getPackageName();
        // Each row holds the list, its name prefix and its expected size.
        Object[][] sets = {{StickerModel.getStickerModel1(), "tzhm", 39}, {StickerModel.getStickerModel2(), "tzwx", 37},
                {StickerModel.getStickerModel3(), "tzss", 23}, {StickerModel.getStickerModel4(), "tzzx", 28}};
        for (Object[] set : sets) {
            @SuppressWarnings("unchecked") List<StickerModel> list = (List<StickerModel>) set[0];
            assertEquals(set[2], list.size());
            for (int i = 0; i < list.size(); i++) {
                // Example: entry 0 of the tzhm set must use mipmap tzhmxiao01 and raw tzhmda01.
                // %02d pads 1 to 01 and leaves 10 as 10.
                int icon = res.getIdentifier(String.format("%sxiao%02d", set[1], i + 1), "mipmap", pkg);
                int check = res.getIdentifier(String.format("%sda%02d", set[1], i + 1), "raw", pkg);
                // getIdentifier returns 0 for a name that does not exist, so a missing resource
                // fails here, before the ids are compared.
                assertNotEquals(0, icon);
                assertNotEquals(0, check);
                assertEquals(icon, list.get(i).getIcon());
                assertEquals(check, list.get(i).getCheckIcon());
            }
        }
    }

    @Test
    public void fixedListsHoldResolvedIds() {
        for (StickerModel model : StickerModel.getMaskShapeModel()) {
            // Each mask shape's check icon must load as a drawable with a non-zero width.
            assertNotEquals(0, App.getContext().getResources().getDrawable(model.getCheckIcon(), null).getIntrinsicWidth());
        }
        assertEquals(6, StickerModel.getMaskShapeModel().size());
        assertEquals(4, StickerModel.getStickerTypeModel().size());
        for (StickerModel model : StickerModel.getStickerTypeModel()) {
            assertNotEquals(model.getIcon(), model.getCheckIcon());
        }
        assertEquals(7, PictureEditModel.loadData().size());
        for (PictureEditModel model : PictureEditModel.loadData()) {
            // getDrawable throws for an id that does not resolve, so loading it is the whole
            // check.
            App.getContext().getResources().getDrawable(model.getSelRes(), null);
        }
        assertEquals(8, TabModel.getData().size());
        for (TabModel tab : TabModel.getData()) {
            App.getContext().getResources().getDrawable(tab.img, null);
        }
        // There must be 20 sticker icons and 18 colours: black first, #F44336 second and
        // transparent last.
        assertEquals(20, StickerPalette.getStickerIcons().size());
        List<Integer> colors = StickerPalette.getColors();
        assertEquals(18, colors.size());
        assertEquals(Color.BLACK, (int) colors.get(0));
        assertEquals(Color.parseColor("#F44336"), (int) colors.get(1));
        assertEquals(Color.TRANSPARENT, (int) colors.get(17));
    }
}
