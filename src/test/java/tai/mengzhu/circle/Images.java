package tai.mengzhu.circle;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Makes and reads image files for the tests. */
public final class Images {
    private Images() {
    }

    /** A 16x16 PNG of one colour; returns its path. */
    public static String write(String path, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        new File(path).getParentFile().mkdirs();
        ImageIO.write(image, "png", new File(path));
        return path;
    }

    public static int pixel(String path) throws IOException {
        return ImageIO.read(new File(path)).getRGB(0, 0) & 0xffffff;
    }
}
