/*
 * Supplies ListView rows for a list of Article objects. Each row shows a 1-based number on a
 * background taken in turn from nine drawables, the title, the subtitle, and a down view that is
 * shown only when the article's isclass is 1. Row views are inflated once and reused through an
 * ArticleViewHolder kept in the view's tag.
 */
package com.quameto.ui.adatpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.bean.Article;
import com.quameto.kmer.R;

import java.util.ArrayList;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<Article> articles = new ArrayList<Article>();
    /**
     * Number backgrounds used in turn: row 0 gets the first drawable, row 8 the ninth, and row 9
     * starts again at the first.
     */
    public final int[] backgrounds = {
            R.drawable.shape_article_bg_one,
            R.drawable.shape_article_bg_two,
            R.drawable.shape_article_bg_three,
            R.drawable.shape_article_bg_four,
            R.drawable.shape_article_bg_five,
            R.drawable.shape_article_bg_six,
            R.drawable.shape_article_bg_seven,
            R.drawable.shape_article_bg_eight,
            R.drawable.shape_article_bg_nine
    };
    /**
     * Cached length of backgrounds (nine), used as the modulus in getView.
     */
    private int backgroundCount;

    public ArticleListAdapter(Context context , List<Article> articles){
        inflater = LayoutInflater.from( context );
        this.articles = articles;
        backgroundCount = backgrounds.length;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list asks for no views.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {

        // An empty or null list yields null; for any other list the position must be in range.
        return articles == null || articles.size()==0 ? null : articles.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The list is read directly here, since getView is only asked for positions below
        // getCount.
        Article article = articles.get(position);

        ArticleViewHolder articleViewHolder ;
        // No view to reuse: inflate the row layout once, look up its children and keep them in a
        // holder on the view's tag, so reused rows skip findViewById.
        if (convertView == null){
            articleViewHolder = new ArticleViewHolder(this);
            convertView = inflater.inflate(R.layout.article_list_item,null);
            articleViewHolder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
            articleViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            articleViewHolder.downView = (TextView) convertView.findViewById(R.id.tv_down);
            articleViewHolder.subtitleView = (TextView) convertView.findViewById( R.id.tv_subtitle );
            articleViewHolder.listView = (ListView) convertView.findViewById( R.id.lv_sub_article );
            articleViewHolder.layoutView = (RelativeLayout) convertView.findViewById( R.id.rl_article );
            convertView.setTag( articleViewHolder );
        }else {
            articleViewHolder  = (ArticleViewHolder) convertView.getTag();
        }
        // The position picks the background cyclically, for example position 10 gives 10 % 9 = 1,
        // the second drawable.
        articleViewHolder.numberView.setBackgroundResource(backgrounds[position % backgroundCount]);
        // Evaluated left to right, so position 0 becomes 0 + 1 = 1 and then the string "1".
        articleViewHolder.numberView.setText(position+1+"");
        articleViewHolder.titleView.setText(article.getTitle());
        articleViewHolder.subtitleView.setText( article.getSinfo() );

        if (article.getIsclass() == 1){
            // Shows the down view for class articles and hides it for the others.
            articleViewHolder.downView.setVisibility(View.VISIBLE);
        }else {
            // Set in both branches because a reused row may still carry the visibility of an
            // earlier article.
            articleViewHolder.downView.setVisibility(View.GONE);
        }
        return convertView;
    }

}
