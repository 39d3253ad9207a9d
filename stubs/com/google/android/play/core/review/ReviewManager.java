// Stand-in for Play in-app review's ReviewManager: the request succeeds and the flow ends at once.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity pActivity, ReviewInfo pReviewInfo) {
        return new Task<>(null);
    }
}
