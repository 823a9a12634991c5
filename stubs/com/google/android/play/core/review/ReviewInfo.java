// Stand-in for Play in-app review (com.google.android.play:review): the token of one review flow.
// The store can't be had here, so none is ever handed out.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
