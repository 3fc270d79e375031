// Stand-in for Play Core's ReviewManagerFactory (Play Core 1.x is not served here).
package com.google.android.play.core.review;

import android.content.Context;

public class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
