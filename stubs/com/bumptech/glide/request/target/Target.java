// Stand-in for Glide's Target: where a load goes; the request builder sets the bitmap on the view itself.
package com.bumptech.glide.request.target;

/**
 * An empty class, unlike Glide's Target interface.
 */
public class Target {
}
