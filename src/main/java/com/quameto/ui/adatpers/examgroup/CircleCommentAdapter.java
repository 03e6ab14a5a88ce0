/*
 * Shows a topic's comments, one row each, with avatar, name, date and text, and decides per row
 * which action buttons appear. setComments installs the list together with the closed state,
 * whether accept handling is on, and the asker's id. getView compares the comment's author and the
 * asker with the user id read once at construction. Delete, reply and author listeners are
 * attached once per inflated row and find their comment through view tags set on every bind, while
 * accept clicks get a new AskCloseClickListener each bind.
 */
package com.quameto.ui.adatpers.examgroup;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.bean.examgroup.CircleCommentInfo;
import com.quameto.kmer.R;
import com.quameto.ui.views.RingDraweeView;
import com.quameto.b.account.AccountManager;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter {

    public void setComments(List<CircleCommentInfo.CommentareaEntity.CommentItem> comments,int isClosed,boolean showAccept,String askUserId){
        this.askUserId = askUserId;
        this.comments = comments;
        this.showAccept = showAccept;
        // Any nonzero isClosed counts as closed: 0 gives false, 1 or 2 give true.
        this.isClosed = isClosed==0?false:true;
        notifyDataSetChanged();
    }

    List<CircleCommentInfo.CommentareaEntity.CommentItem> comments;
    private String askUserId;
    private boolean showAccept = false;
    private boolean isClosed = false;
    private boolean isAsker = false;
    Context context;
    private View.OnClickListener deleteListener;
    private View.OnClickListener replyListener;
    private String currentUserId;

    public CircleCommentAdapter(Context context,View.OnClickListener deleteListener,View.OnClickListener replyListener){
        this.context = context;
        this.replyListener = replyListener;
        this.deleteListener = deleteListener;
        // Read once here; a user change after construction is not seen by this adapter.
        currentUserId = AccountManager.getInstance(context).getUserId();
    }

    @Override
    public int getCount() {
        return comments==null?0:comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleCommentViewHolder holder ;
        CircleCommentInfo.CommentareaEntity.CommentItem item = comments.get(position);
        if(convertView==null){
            holder = new CircleCommentViewHolder(this);
            convertView =  View.inflate(context, R.layout.circle_comment_item, null);
            holder.avatarView = (RingDraweeView) convertView.findViewById(R.id.imvLogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txvName);
            // Avatar and name share one listener per row; it reads the comment from the view's
            // tag, which is set on every bind below, so it stays right after recycling.
            CommentAuthorClickListener authorClickListener = new CommentAuthorClickListener(this);
            holder.avatarView.setOnClickListener(authorClickListener);
            holder.nameView.setOnClickListener(authorClickListener);
            holder.dateView = (TextView) convertView.findViewById(R.id.txvDate);
            holder.contentView = (TextView) convertView.findViewById(R.id.txvContent);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.btnDelete);
            holder.deleteButton.setOnClickListener(deleteListener);
            holder.replyButton = (ImageView) convertView.findViewById(R.id.btnReplay);
            holder.replyButton.setOnClickListener(replyListener);
            convertView.setTag(holder);
        }else{
            holder = (CircleCommentViewHolder) convertView.getTag();
        }
        if(showAccept){
            // Looked up on every bind and only when accept handling is on; otherwise these holder
            // fields stay null and the blocks below that use them are skipped.
            holder.acceptButton = (ImageView) convertView.findViewById(R.id.btn_accept);
            holder.bestAnswerButton = (ImageView) convertView.findViewById(R.id.tv_best_answer);
        }
        // compareTo returning 0 means the same user id: the author sees delete, others see reply,
        // and the comment goes into the visible button's tag for the shared listener.
        if(item.getUserid().compareTo(currentUserId)==0){
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.replyButton.setVisibility(View.GONE);
            holder.deleteButton.setTag(item);
        }else{
            holder.replyButton.setTag(item);
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
        }
        Uri uri = item.getFace()==null?null:Uri.parse(item.getFace());
        holder.avatarView.setImageURI(uri);
        holder.avatarView.setIsVip(item.isvip());
        holder.avatarView.setTag(item);
        holder.nameView.setTag(item);
        holder.dateView.setText(item.getCommentdate());
        // Cleared first because the text below is built with append, and a recycled row would
        // otherwise keep its old text.
        holder.contentView.setText("");
        if(!TextUtils.isEmpty(item.getRepliedcomment())){
            // The quoted comment is drawn in gray over its whole length, and the new comment is
            // appended in the default color; with quoted text "A: hi " and comment "ok" the row
            // reads "A: hi ok" with only the first part gray.
            SpannableString spanText = new SpannableString(item.getRepliedcomment());
            spanText.setSpan(new ForegroundColorSpan(Color.GRAY), 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.contentView.setText(spanText);
        }
        holder.contentView.append(item.getComment());
        holder.nameView.setText(item.getNickname());
        if(showAccept){
            if(isClosed){
                holder.acceptButton.setVisibility(View.GONE);
                // In a closed thread the first row is marked as the best answer; if it is the
                // current user's own comment, the delete button shown above is hidden again, so
                // this block must stay after the ownership check.
                if(position==0){
                    holder.bestAnswerButton.setVisibility(View.VISIBLE);
                    if(item.getUserid().equals(currentUserId)){
                        holder.deleteButton.setVisibility(View.GONE);
                    }
                }else{
                    holder.bestAnswerButton.setVisibility(View.GONE);
                }
            }else{
                holder.bestAnswerButton.setVisibility(View.GONE);
                // Only the asker sees the accept button while the thread is open; askUserId must
                // then have been set through setComments.
                if(askUserId.equals(currentUserId)){
                    holder.acceptButton.setVisibility(View.VISIBLE);
                    holder.acceptButton.setOnClickListener(new AskCloseClickListener(this,item));
                }else{
                    holder.acceptButton.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
}
