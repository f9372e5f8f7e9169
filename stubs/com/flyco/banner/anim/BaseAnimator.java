// Stand-in for FlycoBanner's animator base (FlycoBanner is not served here): a subclass fills the
// animator set for a view, playOn runs it.
package com.flyco.banner.anim;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimator {
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(200);
        animatorSet.start();
    }
}
