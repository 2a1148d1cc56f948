package io.github.melvitia.cdk.github;

/**
 * A Construct for creating an {@link ActionSecret} in a GitHub repository.
 */
@software.amazon.jsii.Jsii(module = io.github.melvitia.cdk.github.$Module.class, fqn = "cdk-github.ActionSecret")
public class ActionSecret extends software.constructs.Construct {

    /**
     * Wraps an object that already exists on the JavaScript side of jsii. No new construct is
     * created.
     */
    protected ActionSecret(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * With InitializationMode.JSII nothing exists on the JavaScript side until createNewObject
     * runs, so subclasses can defer creation.
     */
    protected ActionSecret(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Creates a new {@link ActionSecret}.
     *
     * @param scope The scope creating construct (usually `this`).
     * @param id    The construct's id.
     * @param props The list of properties for this {@link ActionSecret}.
     */
    public ActionSecret(@org.jetbrains.annotations.NotNull final software.constructs.Construct scope, @org.jetbrains.annotations.NotNull final String id, @org.jetbrains.annotations.NotNull final ActionSecretProps props) {
        // JSII mode leaves the object unregistered so the next line can create the JavaScript
        // construct in one kernel call.
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // Arguments are null-checked before crossing into the kernel, so a missing one fails with
        // a named exception. The array is positional: scope, id, props.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[]{java.util.Objects.requireNonNull(scope, "scope is required"), java.util.Objects.requireNonNull(id, "id is required"), java.util.Objects.requireNonNull(props, "props is required")});
    }

    /**
     * A fluent builder for {@link io.github.melvitia.cdk.github.ActionSecret}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<io.github.melvitia.cdk.github.ActionSecret> {
        private final software.constructs.Construct scope;

        private final java.lang.String id;

        /**
         * Setters forward here. Required properties such as repositorySecretName are checked only
         * when build() runs.
         */
        private final io.github.melvitia.cdk.github.ActionSecretProps.Builder props;

        /**
         * @param scope The scope creating construct (usually `this`).
         * @param id    The construct's id.
         */
        public static Builder create(final software.constructs.Construct scope, final java.lang.String id) {
            return new Builder(scope, id);
        }

        /**
         * Neither scope nor id is validated here. A null reaches requireNonNull only at build().
         */
        private Builder(final software.constructs.Construct scope, final java.lang.String id) {
            this.scope = scope;
            this.id = id;
            this.props = new io.github.melvitia.cdk.github.ActionSecretProps.Builder();
        }

        /**
         * GitHub token that will be used to create the secret.
         *
         * @param githubTokenSecret GitHub token that will be used to create the secret.
         *                          <b>This parameter is required.</b>
         * @return {@code this}
         */
        public Builder githubTokenSecret(final software.amazon.awscdk.services.secretsmanager.ISecret githubTokenSecret) {
            this.props.githubTokenSecret(githubTokenSecret);
            return this;
        }

        /**
         * The repository the secret will be created in.
         *
         * @param repository The repository the secret will be created in.
         *                   <b>This parameter is required.</b>
         * @return {@code this}
         */
        public Builder repository(final io.github.melvitia.cdk.github.IGitHubRepository repository) {
            this.props.repository(repository);
            return this;
        }

        /**
         * The name for the secret in GitHub Repositories secrets.
         * <p>
         * The name will be the key to retrieve in Actions so make it explicit.
         * <p>
         * Do not include GITHUB_ in the name of the secret. Secrets with GITHUB_ will be ignored.
         *
         * @param repositorySecretName The name for the secret in GitHub Repositories secrets.
         *                             <b>This parameter is required.</b>
         * @return {@code this}
         */
        public Builder repositorySecretName(final java.lang.String repositorySecretName) {
            this.props.repositorySecretName(repositorySecretName);
            return this;
        }

        /**
         * The secret in AWS Secrets Manager to copy into GitHub.
         *
         * @param sourceSecret The secret in AWS Secrets Manager to copy into GitHub.
         *                     <b>This parameter is required.</b>
         * @return {@code this}
         */
        public Builder sourceSecret(final software.amazon.awscdk.services.secretsmanager.ISecret sourceSecret) {
            this.props.sourceSecret(sourceSecret);
            return this;
        }

        /**
         * JSON field name of the secret to use as the value.
         *
         * @param sourceSecretJsonField JSON field name of the secret to use as the value.
         * @return {@code this}
         */
        public Builder sourceSecretJsonField(final java.lang.String sourceSecretJsonField) {
            this.props.sourceSecretJsonField(sourceSecretJsonField);
            return this;
        }

        /**
         * @return a newly built instance of {@link io.github.melvitia.cdk.github.ActionSecret}.
         */
        @Override
        public io.github.melvitia.cdk.github.ActionSecret build() {
            // props.build() runs before the constructor, so a missing required property throws
            // before scope or id are checked.
            return new io.github.melvitia.cdk.github.ActionSecret(
                    this.scope,
                    this.id,
                    this.props.build());
        }
    }
}
