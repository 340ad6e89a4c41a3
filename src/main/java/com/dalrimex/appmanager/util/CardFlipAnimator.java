/*
 * Flips a card between two views by inflating four animator sets from resources on each call and
 * pairing them. One pair turns viewA out while viewB comes in; the other turns viewB out while
 * viewA comes in. isFront chooses which pair starts.
 */
package com.dalrimex.appmanager.util;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import com.dalrimex.appmanager.resources.AnimatorResources;

public class CardFlipAnimator
{
	/**
	 * These static fields are reassigned on every flip and hold only the sets from the latest
	 * call.
	 */
	private static AnimatorSet leftInAnimator;
	
	private static AnimatorSet rightOutAnimator;
	
	private static AnimatorSet leftOutAnimator;
	
	private static AnimatorSet rightInAnimator;
	
	public static void flip(final Context context, final View viewA, final View viewB, final boolean isFront)
	{
		leftInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, AnimatorResources.card_flip_left_in);
		rightOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, AnimatorResources.card_flip_right_out);
		leftOutAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, AnimatorResources.card_flip_left_out);
		rightInAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, AnimatorResources.card_flip_right_in);
		final AnimatorSet animatorOut = new AnimatorSet();
		final AnimatorSet animatorIn = new AnimatorSet();
		leftOutAnimator.setTarget(viewA);
		rightInAnimator.setTarget(viewB);
		animatorOut.playTogether(leftOutAnimator, rightInAnimator);
		leftInAnimator.setTarget(viewA);
		rightOutAnimator.setTarget(viewB);
		animatorIn.playTogether(rightOutAnimator, leftInAnimator);
		// The pair that is not chosen is built but never started.
		if (isFront)
		{
			animatorOut.start();
		}
		else
		{
			animatorIn.start();
		}
	}
}
