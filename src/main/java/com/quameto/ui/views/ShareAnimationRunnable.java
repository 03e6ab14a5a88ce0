/*
 * Runs once the share dialog is showing. For each of four share items it attaches a click listener
 * that forwards to ShareListener and starts that item's entrance animation. The animation's end
 * listener leaves the item visible. Each id must exist in the dialog's content, or findViewById
 * returns null and the calls on it throw.
 */
package com.quameto.ui.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quameto.kmer.R;

class ShareAnimationRunnable implements Runnable {

    final ShareShowListener owner;

    ShareAnimationRunnable(ShareShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner.owner is the ShareDialogHelper that built the dialog and holds the context.
        final View qq = owner.owner.dialog.findViewById(R.id.share_qq);
        qq.setOnClickListener(new ShareQqClickListener(this));

        final Animation inQq = AnimationUtils.loadAnimation(
                owner.owner.context, R.anim.share_item_in_qq);
        inQq.setAnimationListener(new QqAnimationEndListener(this, qq));
        // All four animations start in the same pass, so any stagger between the items must come
        // from the animation resources.
        qq.startAnimation(inQq);

        final View weixin = owner.owner.dialog.findViewById(R.id.share_weixin);
        weixin.setOnClickListener(new ShareWeixinClickListener(this));
        final Animation inWeixin = AnimationUtils.loadAnimation(
                owner.owner.context, R.anim.share_item_in_weixin);
        inWeixin.setAnimationListener(new WeixinAnimationEndListener(this, weixin));
        weixin.startAnimation(inWeixin);

        final View friendsCircle = owner.owner.dialog
                .findViewById(R.id.iv_share_pengyouquan);
        friendsCircle.setOnClickListener(new FriendsCircleClickListener(this));

        final Animation inFriendsCircle = AnimationUtils.loadAnimation(
                owner.owner.context, R.anim.share_item_in_penyouquan);
        inFriendsCircle
                .setAnimationListener(new FriendsCircleAnimationEndListener(this, friendsCircle));
        friendsCircle.startAnimation(inFriendsCircle);

        final View qzone = owner.owner.dialog.findViewById(R.id.share_qqzone);
        qzone.setOnClickListener(new QzoneClickListener(this));

        final Animation inQzone = AnimationUtils.loadAnimation(
                owner.owner.context, R.anim.share_item_in_qqzone);
        inQzone.setAnimationListener(new QzoneAnimationEndListener(this, qzone));
        qzone.startAnimation(inQzone);
    }
}
