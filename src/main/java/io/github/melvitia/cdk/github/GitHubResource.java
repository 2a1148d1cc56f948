package io.github.melvitia.cdk.github;

/**
 * A Construct for adding an additional GitHub resource.
 * <p>
 * The resource is fully managed by a custom resource calling the provided endpoint method with payloads.
 * <p>
 * Can be used to create a GitHub resource not supported by this construct library yet or one
 * that is still in preview mode.
 * <p>
 * The GitHub token needs the necessary permissions for the resource.
 */
@software.amazon.jsii.Jsii(module = io.github.melvitia.cdk.github.$Module.class, fqn = "cdk-github.GitHubResource")
public class GitHubResource extends software.constructs.Construct {

    /**
     * Wraps an object that already exists on the JavaScript side of jsii instead of creating a new
     * custom resource.
     */
    protected GitHubResource(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * With InitializationMode.JSII nothing is created on the JavaScript side until createNewObject
     * runs, so subclasses can defer creation.
     */
    protected GitHubResource(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Creates a new {@link GitHubResource}.
     *
     * @param scope The scope creating construct (usually `this`).
     * @param id    The construct's id.
     * @param props The list of properties for this {@link GitHubResource}.
     */
    public GitHubResource(@org.jetbrains.annotations.NotNull final software.constructs.Construct scope, @org.jetbrains.annotations.NotNull final String id, @org.jetbrains.annotations.NotNull final GitHubResourceProps props) {
        // JSII mode leaves the object unregistered so the next line can create the JavaScript
        // construct with all arguments in one kernel call.
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // All three arguments are null-checked before reaching the kernel, so a missing one fails
        // with a named NullPointerException. The array is positional: scope, id, props.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[]{java.util.Objects.requireNonNull(scope, "scope is required"), java.util.Objects.requireNonNull(id, "id is required"), java.util.Objects.requireNonNull(props, "props is required")});
    }

    /**
     * A fluent builder for {@link io.github.melvitia.cdk.github.GitHubResource}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<io.github.melvitia.cdk.github.GitHubResource> {
        private final software.constructs.Construct scope;

        private final java.lang.String id;

        /**
         * Every setter forwards into this props builder. Nothing is validated until build().
         */
        private final io.github.melvitia.cdk.github.GitHubResourceProps.Builder props;

        /**
         * @param scope The scope creating construct (usually `this`).
         * @param id    The construct's id.
         */
        public static Builder create(final software.constructs.Construct scope, final java.lang.String id) {
            return new Builder(scope, id);
        }

        /**
         * Neither scope nor id is checked here. A null is only rejected by the constructor at
         * build().
         */
        private Builder(final software.constructs.Construct scope, final java.lang.String id) {
            this.scope = scope;
            this.id = id;
            this.props = new GitHubResourceProps.Builder();
        }

        /**
         * The endpoint to create the GitHub resource.
         * <p>
         * Expects a POST request FROM Lambda custom resource TO GitHub endpoint.
         *
         * @param createRequestEndpoint The endpoint to create the GitHub resource.
         * @return {@code this}
         */
        public Builder createRequestEndpoint(final java.lang.String createRequestEndpoint) {
            // The endpoint string is forwarded unchanged; this builder does not check its format.
            this.props.createRequestEndpoint(createRequestEndpoint);
            return this;
        }

        /**
         * The endpoint to delete the resource from GitHub if it is deleted in CDK.
         * <p>
         * Expects a DELETE request FROM Lambda custom resource TO GitHub endpoint.
         *
         * @param deleteRequestEndpoint The endpoint to delete the resource from GitHub if it is deleted in CDK.
         * @return {@code this}
         */
        public Builder deleteRequestEndpoint(final java.lang.String deleteRequestEndpoint) {
            this.props.deleteRequestEndpoint(deleteRequestEndpoint);
            return this;
        }

        /**
         * The GitHub token that will be used to authenticate the requests to GitHub.
         *
         * @param githubTokenSecret The GitHub token that will be used to authenticate the requests to GitHub.
         * @return {@code this}
         */
        public Builder githubTokenSecret(final software.amazon.awscdk.services.secretsmanager.ISecret githubTokenSecret) {
            this.props.githubTokenSecret(githubTokenSecret);
            return this;
        }

        /**
         * The payload to create the GitHub resource.
         * <p>
         * Org secrets/variables: {* "visibility": "all", * "name": "MY_SECRET", * "value": "secret_cool_value", * ...}
         *
         * @param createRequestPayload The payload to create the GitHub resource.
         *                             See each endpoint documentation for details
         * @return {@code this}
         */
        public Builder createRequestPayload(final java.lang.String createRequestPayload) {
            // The payload is a plain string, forwarded unchanged. This builder neither parses nor
            // validates it as JSON.
            this.props.createRequestPayload(createRequestPayload);
            return this;
        }

        /**
         * Full path of the SSM parameter to write the response of the create request to.
         * <p>
         * Makes it easier to retrieve any created value from custom resource with CDK App.
         *
         * @param createRequestResultParameter Full path of the SSM parameter to write the response of the create request to.
         * @return {@code this}
         */
        public Builder createRequestResultParameter(final java.lang.String createRequestResultParameter) {
            // Names the target by path string. writeResponseToSsmParameter takes an IParameter for
            // the same create response, and both are forwarded unchanged without being reconciled
            // here.
            this.props.createRequestResultParameter(createRequestResultParameter);
            return this;
        }

        /**
         * The payload to delete the GitHub resource.
         * <p>
         * Org secrets/variables: {* "name": "MY_SECRET", * ...}
         *
         * @param deleteRequestPayload The payload to delete the GitHub resource.
         *                             See each endpoint documentation for details.
         * @return {@code this}
         */
        public Builder deleteRequestPayload(final java.lang.String deleteRequestPayload) {
            // Forwarded as a raw string with no parsing here.
            this.props.deleteRequestPayload(deleteRequestPayload);
            return this;
        }

        /**
         * The endpoint to update the GitHub resource if the resource was updated with a different payload.
         * <p>
         * Expects a POST request FROM Lambda custom resource TO GitHub endpoint.
         *
         * @param updateRequestEndpoint The endpoint to update the GitHub resource if the resource was updated with a different payload.
         * @return {@code this}
         */
        public Builder updateRequestEndpoint(final java.lang.String updateRequestEndpoint) {
            this.props.updateRequestEndpoint(updateRequestEndpoint);
            return this;
        }

        /**
         * The payload to update the GitHub resource if the resource was updated with a different payload.
         * <p>
         * For some resources, this request needs to be different to what the POST method expects.
         * <p>
         * Org secrets/variables: {* "name": "MY_SECRET", * "value": "secret_cool_value", * ...}
         *
         * @param updateRequestPayload The payload to update the GitHub resource if the resource was updated with a different payload.
         * @return {@code this}
         */
        public Builder updateRequestPayload(final java.lang.String updateRequestPayload) {
            // Kept separate from createRequestPayload because some endpoints expect a different
            // body for update than for create. Forwarded unchanged.
            this.props.updateRequestPayload(updateRequestPayload);
            return this;
        }

        /**
         * Optional SSM parameter to which the response of the create request will be written.
         *
         * @param writeResponseToSsmParameter The SSM parameter to write the response of the create request to.
         * @return {@code this}
         */
        public Builder writeResponseToSsmParameter(final software.amazon.awscdk.services.ssm.IParameter writeResponseToSsmParameter) {
            // Takes an IParameter object, whereas createRequestResultParameter takes a path
            // string. Both are passed through as given.
            this.props.writeResponseToSsmParameter(writeResponseToSsmParameter);
            return this;
        }

        /**
         * @return a newly built instance of {@link io.github.melvitia.cdk.github.GitHubResource}.
         */
        @Override
        public io.github.melvitia.cdk.github.GitHubResource build() {
            // props.build() is evaluated before the constructor runs, so any exception it raises
            // comes before scope and id are checked.
            return new GitHubResource(
                    this.scope,
                    this.id,
                    this.props.build());
        }
    }
}
