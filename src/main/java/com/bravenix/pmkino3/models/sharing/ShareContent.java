/*
 * Immutable value holding what gets shared: a caption plus an optional link and an optional image
 * URL. Instances come only from Builder, whose setters each return the builder so calls can be
 * chained.
 */
package com.bravenix.pmkino3.models.sharing;

import androidx.annotation.Nullable;

/**
 * what a {@link com.bravenix.pmkino3.interfaces.sharing.ShareTarget} shares: a caption, the link and an image
 */
public final class ShareContent {

	private final String caption;
	@Nullable private final String targetUrl;
	@Nullable private final String imageUrl;

	private ShareContent(Builder builder) {
		this.caption = builder.caption;
		this.targetUrl = builder.targetUrl;
		this.imageUrl = builder.imageUrl;
	}

	public String getCaption() {
		return caption;
	}

	@Nullable
	public String getTargetUrl() {
		return targetUrl;
	}

	@Nullable
	public String getImageUrl() {
		return imageUrl;
	}

	public static final class Builder {
		private String caption;
		private String targetUrl;
		private String imageUrl;

		public Builder caption(String caption) {
			this.caption = caption;
			return this;
		}

		public Builder targetUrl(@Nullable String targetUrl) {
			this.targetUrl = targetUrl;
			return this;
		}

		public Builder imageUrl(@Nullable String imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}

		/**
		 * Each call makes a new instance from the builder's values at that moment, so later setter
		 * calls don't change instances already built.
		 */
		public ShareContent build() {
			return new ShareContent(this);
		}
	}
}
