package app.request;

import callback.AnimatorUtils;

import config.CommentListFragment;

/**
 * The request options.
 */
public class RequestOptions {
    private String name;

    private String tag;

    /**
     * These defaults match the Builder's (enabled true, strict false, cacheable true), so both
     * paths start from the same flags.
     */
    private boolean enabled = true;
    private boolean strict = false;
    private boolean cacheable = true;

    /**
     * Null for an instance until a policy is set; the Builder always sets one, so only an explicit
     * null leaves it null.
     */
    private CommentListFragment policy;

    private AnimatorUtils listener;

    /**
     * Create a new builder instance.
     *
     * @return The builder instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Get the request listener.
     *
     * @return The request listener.
     */
    public AnimatorUtils getListener() {
        return this.listener;
    }

    /**
     * Get the request name.
     *
     * @return The request name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Get the request handler tag.
     *
     * @return The request handler tag.
     */
    public String getTag() {
        return this.tag;
    }

    /**
     * Get the request policy.
     *
     * @return The request policy.
     */

    public CommentListFragment getPolicy() {
        return this.policy;
    }

    /**
     * Check if the request is enabled.
     *
     * @return True if enabled. False otherwise.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Check if the request is strict.
     *
     * @return True if strict, otherwise false.
     */
    public boolean isStrict() {
        return strict;
    }

    /**
     * Check if the request is cacheable.
     *
     * @return True if cacheable, otherwise false.
     */
    public boolean isCacheable() {
        return cacheable;
    }

    /**
     * Set whether the request is enabled.
     *
     * @param enabled Whether the request is enabled. The default value is true.
     * @return The current request instance.
     */
    public RequestOptions setEnabled(boolean enabled) {
        // Returns this so option setters can be chained; the instance is changed in place, not
        // copied.
        this.enabled = enabled;
        return this;
    }

    /**
     * Set the listener for the request.
     *
     * @param listener The handler.
     * @return The current request instance.
     */
    public RequestOptions setListener(AnimatorUtils listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Set if the request is strict.
     *
     * @param strict The strict value.
     * @return The current request instance.
     */
    public RequestOptions setStrict(boolean strict) {
        this.strict = strict;
        return this;
    }

    /**
     * Set if the request is cacheable.
     *
     * @param cacheable The cacheable value.
     * @return The current request instance.
     */
    public RequestOptions setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    /**
     * Set the request name.
     *
     * @param name The request name.
     */
    public void setName(String name) {
        // Unlike the other setters this returns nothing, so it ends a chain of calls.
        this.name = name;
    }

    /**
     * Set the request handler tag.
     *
     * @param tag The request handler tag.
     * @return The current request instance.
     */
    public RequestOptions setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Set the policy for the request.
     *
     * @param policy The policy.
     * @return The current request instance.
     */
    public RequestOptions setPolicy(CommentListFragment policy) {
        this.policy = policy;
        return this;
    }

    /**
     * Private, so instances come only from builder().build(); the setters below can still change
     * an instance after it is built.
     */
    private RequestOptions() {
        // no-op.
    }

    /**
     * The request parameters builder.
     */
    public static final class Builder {
        private String name;
        private String tag;
        /**
         * Keep these defaults in step with the fields of RequestOptions; build copies them as they
         * are.
         */
        private boolean enabled = true;
        private boolean strict = false;
        private boolean cacheable = true;
        private CommentListFragment policy;
        private AnimatorUtils listener;

        private Builder() {
            // Every builder starts with a policy from CommentListFragment.builder().build(), so
            // built options carry that policy unless setPolicy replaces it, including with null.
            this.policy = CommentListFragment.builder().build();
        }

        /**
         * Set the listener for the request.
         *
         * @param listener The handler.
         * @return The current builder.
         */
        public Builder setListener(AnimatorUtils listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Set if the request is cacheable.
         *
         * @param cacheable The cacheable value.
         * @return The current builder.
         */
        public Builder setCacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }

        /**
         * Set if the request is strict.
         *
         * @param strict The strict value.
         * @return The current builder.
         */
        public Builder setStrict(boolean strict) {
            this.strict = strict;
            return this;
        }

        /**
         * Set the request handler tag.
         *
         * @param tag The request handler tag.
         * @return The current builder.
         */
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Set the policy for the request.
         *
         * @param policy The policy.
         * @return The current builder.
         */
        public Builder setPolicy(CommentListFragment policy) {
            // Replaces the default policy made in the constructor; passing null gives options with
            // a null policy.
            this.policy = policy;
            return this;
        }

        /**
         * Set whether the request is enabled.
         *
         * @param enabled Whether the request is enabled. The default value is true.
         * @return The current builder.
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Set the request name.
         *
         * @param name The request name.
         * @return The current builder.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Build the request options.
         *
         * @return The request options.
         */
        public RequestOptions build() {
            // Copies every builder field onto a fresh instance, so one builder can build several
            // options, and later builder changes do not reach options already built.
            RequestOptions options = new RequestOptions();
            options.setCacheable(this.cacheable);
            // setName returns void on RequestOptions, so it cannot be chained with the other
            // setters.
            options.setName(this.name);
            options.setPolicy(this.policy);
            options.setListener(this.listener);
            options.setTag(this.tag);
            options.setEnabled(this.enabled);
            options.setStrict(this.strict);

            return options;
        }
    }
}
