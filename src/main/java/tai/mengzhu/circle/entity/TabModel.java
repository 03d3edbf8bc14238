/*
 * Builds a new mutable list of eight filter tabs on every call. Each tab pairs a mipmap preview
 * image id with its Chinese display name, in the order added.
 */
package tai.mengzhu.circle.entity;

import com.hweryh.seygj.sdeth.R;

import java.util.ArrayList;
import java.util.List;

public class TabModel {

    /**
     * img is a mipmap resource id, not a loaded image, so it must be resolved through Android
     * resources before it can be drawn.
     */
    public int img;
    public String title;
    public TabModel(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public static List<TabModel> getData(){
        List<TabModel> models = new ArrayList<>();
        models.add(new TabModel(R.mipmap.img01,"波士顿复古风"));
        models.add(new TabModel(R.mipmap.img02,"古巴复古风"));
        models.add(new TabModel(R.mipmap.img03,"暗调质感"));
        models.add(new TabModel(R.mipmap.img04,"花椿胶片"));
        models.add(new TabModel(R.mipmap.img05,"昭和胶片"));
        models.add(new TabModel(R.mipmap.img06,"KCP2胶片"));
        models.add(new TabModel(R.mipmap.img07,"5207胶片"));
        models.add(new TabModel(R.mipmap.img08,"小京都滤镜"));
        return models;
    }
}
