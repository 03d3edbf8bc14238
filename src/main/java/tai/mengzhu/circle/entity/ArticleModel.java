/*
 * Builds two fixed lists of six tutorial articles each, pairing a title and a remote image URL
 * with body text read from the app's assets. Every call to getData or getData2 creates a new list
 * and rereads all six asset files through AssetTextReader on the calling thread. The text is
 * loaded when the list is built, not later when an article is shown. Because every field is a
 * String, the whole model can be written out as Serializable.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.util.AssetTextReader;

/**
 * The three fields are public and not final, so any holder can overwrite them after construction.
 * content holds the whole article as one string, and AssetTextReader has already removed its line
 * breaks.
 */
public class ArticleModel implements Serializable {
    public String title;
    public String img;
    public String content;

    /**
     * No argument is checked. A null or empty string is stored exactly as it is given.
     */
    public ArticleModel(String title, String img, String content) {
        this.title = title;
        this.img = img;
        this.content = content;
    }

    /**
     * Returns a new ArrayList on each call, so a caller can change it without affecting later
     * calls. The order of the adds does not follow the asset numbers: the first entry reads 2.txt,
     * the second reads 1.txt, and the rest read 3.txt through 6.txt.
     */
    public static List<ArticleModel> getData() {
        List<ArticleModel> models = new ArrayList<>();

        // If an asset is missing or unreadable, readAssetText prints the error and returns what it
        // read so far. The article then gets empty or partial content, and no exception reaches
        // this method.
        models.add(
                new ArticleModel(
                        "用超轻粘土打造梦幻人物的详细教程",
                        "https://pics4.baidu.com/feed/3bf33a87e950352a81988e5fda2a0afdb3118b61.jpeg@f_auto?token=d82a6e8eadda984ec491331d0e9517c5",
                        AssetTextReader.readAssetText("教程/2.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "哪吒粘土教程：简单几步搞定！",
                        "https://pics0.baidu.com/feed/9f510fb30f2442a78e4b04858cafc544d0130240.jpeg?token=8f8559d0a4ff5b050cacae0edd88fad5",
                        AssetTextReader.readAssetText("教程/1.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "制作完美粘土人物的详细步骤与技巧分享",
                        "https://pics4.baidu.com/feed/c8177f3e6709c93d288972f8b3a909d3d00054ed.jpeg@f_auto?token=692e607ad341707590ceb07f6e35c2cd",
                        AssetTextReader.readAssetText("教程/3.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "手工达人必备：简单可爱的黏土角色教程",
                        "https://img1.baidu.com/it/u=502034986,1308900688&fm=253&app=138&f=JPEG?w=761&h=475",
                        AssetTextReader.readAssetText("教程/4.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "黏土人物创意制作指南：从基础到细节",
                        "https://img0.baidu.com/it/u=1398746483,482001149&fm=253&fmt=auto&app=120&f=JPEG?w=802&h=500",
                        AssetTextReader.readAssetText("教程/5.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "用超轻粘土制作可爱太阳花，找回童年乐趣",
                        "https://pics7.baidu.com/feed/55e736d12f2eb9381028abab951e513ae4dd6faa.jpeg@f_auto?token=050217648028724bcd9989b6caffd075",
                        AssetTextReader.readAssetText("教程/6.txt")
                )
        );
        return models;
    }

    /**
     * Follows the same pattern as getData but reads from the 教程2 asset folder, in file order from
     * 1 to 6. Each call again performs six full asset reads.
     */
    public static List<ArticleModel> getData2() {
        List<ArticleModel> models = new ArrayList<>();

        models.add(
                new ArticleModel(
                        "如何用黏土捏脸呢",
                        "https://pics4.baidu.com/feed/e1fe9925bc315c6062dd1eb81a09a51e48547766.jpeg@f_auto?token=54dce5737565f015999f0ed4e3868400",
                        AssetTextReader.readAssetText("教程2/1.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "超轻粘土手办面部塑造与细节雕刻教程",
                        "https://pics0.baidu.com/feed/5fdf8db1cb134954218742296ec23357d0094a79.jpeg@f_auto?token=6f99c7ca113409cc03bb3d67e28ac22e",
                        AssetTextReader.readAssetText("教程2/2.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "运用粘土脸模，轻松塑造完美脸型",
                        "https://pics4.baidu.com/feed/6609c93d70cf3bc7e96ad683fd364aaecd112a38.jpeg@f_auto?token=bfd9ee781470d96fc158fd3c2d6f599e",
                        AssetTextReader.readAssetText("教程2/3.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "粘土DIY，给孩子捏一个卡通动漫人物，附15种教程，都很可爱",
                        "https://pics7.baidu.com/feed/0b46f21fbe096b63822829d3e9e62c41eaf8ac5f.jpeg@f_auto?token=ca0442fddc803ec685d10dc3869ddc03&s=7C01961947037B550C00587403005073",
                        AssetTextReader.readAssetText("教程2/4.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "简单好做手工粘土橡皮泥小黄人，一看就会适合亲子互动游戏",
                        "https://pics2.baidu.com/feed/d31b0ef41bd5ad6e20d711efb3ae5eddb6fd3c70.jpeg@f_auto?token=954fd3f54107e5bdea3f9ac2d8d6076b",
                        AssetTextReader.readAssetText("教程2/5.txt")
                )
        );

        models.add(
                new ArticleModel(
                        "粘土人偶脸部制作的详细步骤与技巧",
                        "https://pics4.baidu.com/feed/d01373f082025aaffa0b47dc77cf516b034f1a99.jpeg@f_auto?token=fa011e12997c2eeb44bd514f8747d9ef",
                        AssetTextReader.readAssetText("教程2/6.txt")
                )
        );
        return models;
    }
}
