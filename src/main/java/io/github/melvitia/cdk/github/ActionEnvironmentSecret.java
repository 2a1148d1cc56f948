package io.github.melvitia.cdk.github;

/**
 * A Construct for creating a secret of a GitHub Actions environment.
 */
@software.amazon.jsii.Jsii(module = io.github.melvitia.cdk.github.$Module.class, fqn = "cdk-github.ActionEnvironmentSecret")
public class ActionEnvironmentSecret extends software.constructs.Construct {

    /**
     * Wraps an object that already exists on the JavaScript side of jsii. No new construct is
     * created, and scope, id and props are not involved.
     */
    protected ActionEnvironmentSecret(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * With InitializationMode.JSII nothing exists on the JavaScript side until createNewObject is
     * called. This lets subclasses run their own setup before that call.
     */
    protected ActionEnvironmentSecret(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * Creates a new {@link ActionEnvironmentSecret}.
     *
     * @param scope The scope creating construct (usually `this`).
     * @param id    The construct's id.
     * @param props The list of properties for this {@link ActionEnvironmentSecret}.
     */
    public ActionEnvironmentSecret(@org.jetbrains.annotations.NotNull final software.constructs.Construct scope, @org.jetbrains.annotations.NotNull final String id, @org.jetbrains.annotations.NotNull final ActionEnvironmentSecretProps props) {
        // JSII mode leaves the object unregistered, so the next line can create the JavaScript
        // construct with all arguments in a single kernel call.
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // All three arguments are null-checked before they reach the jsii kernel, so a missing one
        // fails with a named NullPointerException. The array is positional: scope, id, props.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[]{java.util.Objects.requireNonNull(scope, "scope is required"), java.util.Objects.requireNonNull(id, "id is required"), java.util.Objects.requireNonNull(props, "props is required")});
    }

    /**
     * A fluent builder for {@link io.github.melvitia.cdk.github.ActionEnvironmentSecret}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<io.github.melvitia.cdk.github.ActionEnvironmentSecret> {
        private final software.constructs.Construct scope;

        private final java.lang.String id;

        /**
         * The setters below forward into this props builder. Required properties are only checked
         * when build() runs.
         */
        private final io.github.melvitia.cdk.github.ActionEnvironmentSecretProps.Builder props;

        /**
         * @param scope The scope creating construct (usually `this`).
         * @param id    The construct's id.
         */
        public static Builder create(final software.constructs.Construct scope, final java.lang.String id) {
            return new Builder(scope, id);
        }

        /**
         * Neither scope nor id is checked here. A null reaches the constructor's requireNonNull
         * only at build().
         */
        private Builder(final software.constructs.Construct scope, final java.lang.String id) {
            this.scope = scope;
            this.id = id;
            this.props = new io.github.melvitia.cdk.github.ActionEnvironmentSecretProps.Builder();
        }

        /**
         * The name of the environment that will have access to the secret.
         *
         * @param environment The name of the environment that will have access to the secret.
         *                    <b>This parameter is required.</b>
         * @return {@code this}
         */
        public Builder environment(final java.lang.String environment) {
            this.props.environment(environment);
            return this;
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
         * @return a newly built instance of {@link io.github.melvitia.cdk.github.ActionEnvironmentSecret}.
         */
        @Override
        public io.github.melvitia.cdk.github.ActionEnvironmentSecret build() {
            // Arguments are evaluated left to right, so props.build() throws for a missing
            // required property before scope or id are checked.
            return new io.github.melvitia.cdk.github.ActionEnvironmentSecret(
                    this.scope,
                    this.id,
                    this.props.build());
        }
    }
}
