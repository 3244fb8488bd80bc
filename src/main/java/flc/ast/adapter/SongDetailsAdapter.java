/*
 * Binds MIDI file entries to a list-row layout that shows each song's file name and a matching
 * author line. The outer adapter registers two item providers. The inner provider fills each row
 * by looking up the file name in a fixed table of name/author pairs, which is built inside the
 * bind method. When nothing in the table matches, the row shows a localized fallback string from
 * the resources. The table lives only in code, so adding or renaming a song means editing the list
 * here.
 */
package flc.ast.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtaza.midi.lib.model.MidFileBean;

import java.util.ArrayList;
import java.util.List;

import mydxx.wyys.kopsb.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import flc.ast.bean.SongAuthorPair;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Multi-provider adapter over MidFileBean items; each row is drawn by whichever registered
 * provider matches the item's view type.
 */
public class SongDetailsAdapter extends StkProviderMultiAdapter<MidFileBean> {
    public SongDetailsAdapter() {
        // Registered before the song-row provider; the argument is passed through to the base
        // library as it stands.
        addItemProvider(new StkSingleSpanProvider<>(86));
        addItemProvider(new SongDetailsItemProvider());
    }

    /**
     * Inner (non-static) class, so each instance is tied to the enclosing adapter; getContext()
     * below comes from that adapter's attachment.
     */
    public class SongDetailsItemProvider extends BaseItemProvider {
        @Override
        public int getLayoutId() {
            return R.layout.item_song_details;
        }

        @Override
        public int getItemViewType() {
            // Type 1 is what routes an item to this provider, so items meant for song rows must
            // report the same type.
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object item) {
            // Unchecked cast; the adapter is typed to MidFileBean, so any item that reaches this
            // provider is expected to be one.
            MidFileBean midFileBean = (MidFileBean) item;
            helper.setText(R.id.tvSongDetailsItemName, midFileBean.getFileName());
            //匹配作者
            Context context = getContext();
            // Author matching uses the same file name that is shown in the row, so the two always
            // agree.
            String midName = midFileBean.getFileName();
            // The table is rebuilt on every bind, so each visible row that scrolls in allocates
            // the full list again; order matters only in that the first match wins.
            List<SongAuthorPair> songWithAuthor = new ArrayList<>();
            songWithAuthor.add(new SongAuthorPair("丹尼少年", "Elvis presley"));
            songWithAuthor.add(new SongAuthorPair("卡农", "Johann Pachelbel"));
            songWithAuthor.add(new SongAuthorPair("圣洁女神", "《Norma》"));
            songWithAuthor.add(new SongAuthorPair("天空之城", "《天空之城》"));
            songWithAuthor.add(new SongAuthorPair("孤独的旅行者", "巴托克"));
            songWithAuthor.add(new SongAuthorPair("小星星", "莫扎特"));
            songWithAuthor.add(new SongAuthorPair("梁祝", "巫漪丽"));
            songWithAuthor.add(new SongAuthorPair("梦的传说", "理查德•克莱德曼"));
            songWithAuthor.add(new SongAuthorPair("爱的致意", "爱德华·埃尔加"));
            songWithAuthor.add(new SongAuthorPair("绿袖子", "理查德·克莱德曼"));
            songWithAuthor.add(new SongAuthorPair("致爱丽丝", "贝多芬"));
            songWithAuthor.add(new SongAuthorPair("花纹", "罗伯特·舒曼"));
            songWithAuthor.add(new SongAuthorPair("茉莉花", "储望华"));
            songWithAuthor.add(new SongAuthorPair("蓝色的爱", "保罗·莫里哀"));
            songWithAuthor.add(new SongAuthorPair("跃动的心", "理查德•克莱德曼"));
            songWithAuthor.add(new SongAuthorPair("送别", "肖邦"));
            songWithAuthor.add(new SongAuthorPair("三只小熊", "华特·诺森"));
            songWithAuthor.add(new SongAuthorPair("剪羊毛", "安德鲁·劳埃德·韦伯"));
            songWithAuthor.add(new SongAuthorPair("卖报歌", "聂耳"));
            songWithAuthor.add(new SongAuthorPair("多年以前", "托马斯·黑恩·贝理"));
            songWithAuthor.add(new SongAuthorPair("天鹅", "夏尔·卡米尔·圣-桑"));
            songWithAuthor.add(new SongAuthorPair("天鹅湖", "柴可夫斯基"));
            songWithAuthor.add(new SongAuthorPair("小红帽", "Georges Bizet"));
            songWithAuthor.add(new SongAuthorPair("恭喜恭喜", "沈建国"));
            songWithAuthor.add(new SongAuthorPair("找朋友", "沈建国"));
            songWithAuthor.add(new SongAuthorPair("摇篮曲", "弗朗茨·舒伯特"));
            songWithAuthor.add(new SongAuthorPair("新年好", "尤金·里奇"));
            songWithAuthor.add(new SongAuthorPair("月光", "德彪西"));
            songWithAuthor.add(new SongAuthorPair("白龙马", "肖白"));
            songWithAuthor.add(new SongAuthorPair("粉刷匠", "波列辛斯卡娅"));
            songWithAuthor.add(new SongAuthorPair("红莓花儿开", "杜那耶夫斯基"));
            songWithAuthor.add(new SongAuthorPair("雪绒花", "《音乐之声》"));
            songWithAuthor.add(new SongAuthorPair("亚麻色头发的少女", "德彪西"));
            songWithAuthor.add(new SongAuthorPair("兰花草", "胡适"));
            songWithAuthor.add(new SongAuthorPair("南泥湾", "马可"));
            songWithAuthor.add(new SongAuthorPair("友谊地久天长", "罗伯特·彭斯"));
            songWithAuthor.add(new SongAuthorPair("喀秋莎", "马特维•勃兰切尔"));
            songWithAuthor.add(new SongAuthorPair("回家", "李斯特"));
            songWithAuthor.add(new SongAuthorPair("圣母颂", "查理·古诺"));
            songWithAuthor.add(new SongAuthorPair("在太行山上", "冼星海"));
            songWithAuthor.add(new SongAuthorPair("婚礼进行曲", "《仲夏夜之梦》"));
            songWithAuthor.add(new SongAuthorPair("我爱北京天安门", "金月苓"));
            songWithAuthor.add(new SongAuthorPair("我的太阳", "汤普森"));
            songWithAuthor.add(new SongAuthorPair("拉德斯基进行曲", "老约翰·施特劳斯"));
            songWithAuthor.add(new SongAuthorPair("离别", "肖邦"));
            songWithAuthor.add(new SongAuthorPair("红梅赞", "《江姐》"));
            songWithAuthor.add(new SongAuthorPair("黄水谣", "冼星海"));
            songWithAuthor.add(new SongAuthorPair("黄河愤", "殷承宗"));
            songWithAuthor.add(new SongAuthorPair("小回旋曲", "莫扎特"));
            songWithAuthor.add(new SongAuthorPair("小步舞曲", "巴赫"));
            songWithAuthor.add(new SongAuthorPair("小犬圆舞曲", "肖邦"));
            songWithAuthor.add(new SongAuthorPair("布列舞曲", "巴赫"));
            songWithAuthor.add(new SongAuthorPair("幻想曲", "舒曼"));
            songWithAuthor.add(new SongAuthorPair("康康舞曲", "雅克·奥芬巴赫"));
            songWithAuthor.add(new SongAuthorPair("恰空舞曲", "巴赫"));
            songWithAuthor.add(new SongAuthorPair("木偶的步态舞", "德彪西"));
            songWithAuthor.add(new SongAuthorPair("波罗涅兹舞曲", "肖邦"));
            songWithAuthor.add(new SongAuthorPair("爱之梦", "李斯特"));
            songWithAuthor.add(new SongAuthorPair("精灵之舞", "德沃夏克"));
            songWithAuthor.add(new SongAuthorPair("致野玫瑰", "爱德华·麦克道威尔"));
            songWithAuthor.add(new SongAuthorPair("萤火虫之舞", "萤火虫"));
            songWithAuthor.add(new SongAuthorPair("野地里有牧羊人", "亨德尔"));
            songWithAuthor.add(new SongAuthorPair("阿勒曼德舞曲", "巴赫"));
            songWithAuthor.add(new SongAuthorPair("雨滴前奏曲", "肖邦"));
            songWithAuthor.add(new SongAuthorPair("Bach street prelude", "奥芬巴赫"));
            songWithAuthor.add(new SongAuthorPair("Flower Dance", "Okawari"));
            songWithAuthor.add(new SongAuthorPair("Four Swans", "柴可夫斯基"));
            songWithAuthor.add(new SongAuthorPair("Kiss The Rain", "YIRUMA"));
            songWithAuthor.add(new SongAuthorPair("always with me", "久石让"));
            songWithAuthor.add(new SongAuthorPair("secert gaodon", "《不能说的秘密》"));
            songWithAuthor.add(new SongAuthorPair("四小天鹅", "柴可夫斯基"));
            songWithAuthor.add(new SongAuthorPair("寂静之声", "理查德·克莱德曼"));
            songWithAuthor.add(new SongAuthorPair("平安夜", "弗朗茨·克萨韦尔·格鲁伯"));
            songWithAuthor.add(new SongAuthorPair("广板", "约翰克里斯蒂安巴赫"));
            songWithAuthor.add(new SongAuthorPair("忧伤", "布格缪勒"));
            songWithAuthor.add(new SongAuthorPair("惊愕", "海顿"));
            songWithAuthor.add(new SongAuthorPair("猎人合唱", "卡尔·马利亚·冯·韦伯"));
            songWithAuthor.add(new SongAuthorPair("问候", "埃尔加"));
            songWithAuthor.add(new SongAuthorPair("香槟", "莫扎特"));
            songWithAuthor.add(new SongAuthorPair("鳟鱼", "舒伯特"));

            // Null marks "not found" so the fallback is applied once, after the scan.
            String author = null;
            // Linear scan with exact, case-sensitive String.equals: "卡农" yields "Johann
            // Pachelbel", but "卡农 " or "Kiss the Rain" finds nothing. A null midName also matches
            // nothing, because equals(null) is false.
            for (SongAuthorPair pair : songWithAuthor) {
                if (pair.name.equals(midName)) {
                    author = pair.author;
                    // Stops at the first hit, so if a name were ever listed twice only its earlier
                    // author would be used.
                    break;
                }
            }
            // Falls back to the resource string for unknown names; the context is only needed on
            // this path.
            if (author == null) {
                author = context.getString(R.string.unkonwn_author);
            }
            // Always sets the author view, so a recycled row never keeps the previous song's
            // author.
            helper.setText(R.id.tvSongDetailsItemAuthor, author);
        }
    }
}
