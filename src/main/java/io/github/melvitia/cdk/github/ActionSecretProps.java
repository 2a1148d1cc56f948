package io.github.melvitia.cdk.github;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * ActionSecret properties.
 */
@software.amazon.jsii.Jsii(module = io.github.melvitia.cdk.github.$Module.class, fqn = "cdk-github.ActionSecretProps")
@software.amazon.jsii.Jsii.Proxy(ActionSecretProps.Jsii$Proxy.class)
public interface ActionSecretProps extends software.amazon.jsii.JsiiSerializable {

    /**
     * GitHub token that will be used to create the secret.
     */
    @NotNull software.amazon.awscdk.services.secretsmanager.ISecret getGithubTokenSecret();

    /**
     * The repository the secret will be created in.
     */
    @NotNull io.github.melvitia.cdk.github.IGitHubRepository getRepository();

    /**
     * The name for the secret in GitHub Repositories secrets.
     * <p>
     * The name will be the key to retrieve in Actions so make it explicit.
     * <p>
     * Do not include GITHUB_ in the name of the secret. Secrets with GITHUB_ will be ignored.
     */
    @NotNull java.lang.String getRepositorySecretName();

    /**
     * The secret in AWS Secrets Manager to copy into GitHub.
     */
    @NotNull software.amazon.awscdk.services.secretsmanager.ISecret getSourceSecret();

    /**
     * JSON field name of the secret to use as the value.
     */
    @Nullable
    default java.lang.String getSourceSecretJsonField() {
        // Null means optional. Jsii$Proxy overrides this getter with the stored value.
        return null;
    }

    /**
     * @return a {@link Builder} of {@link ActionSecretProps}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * An implementation for {@link ActionSecretProps}
     */
    static final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements io.github.melvitia.cdk.github.ActionSecretProps {

        private final software.amazon.awscdk.services.secretsmanager.ISecret githubTokenSecret;

        private final io.github.melvitia.cdk.github.IGitHubRepository repository;

        private final java.lang.String repositorySecretName;

        private final software.amazon.awscdk.services.secretsmanager.ISecret sourceSecret;

        private final java.lang.String sourceSecretJsonField;

        /**
         * used by jsii to construct an instance of this object from a Javascript-owned object reference
         *
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            // Properties are fetched from the kernel once and cached in final fields. This path
            // runs no requireNonNull, so the @NotNull getters depend on the JavaScript object
            // having set them.
            super(objRef);
            this.githubTokenSecret = Kernel.get(this, "githubTokenSecret", NativeType.forClass(software.amazon.awscdk.services.secretsmanager.ISecret.class));
            this.repository = Kernel.get(this, "repository", NativeType.forClass(io.github.melvitia.cdk.github.IGitHubRepository.class));
            this.repositorySecretName = Kernel.get(this, "repositorySecretName", NativeType.forClass(java.lang.String.class));
            this.sourceSecret = Kernel.get(this, "sourceSecret", NativeType.forClass(software.amazon.awscdk.services.secretsmanager.ISecret.class));
            this.sourceSecretJsonField = Kernel.get(this, "sourceSecretJsonField", NativeType.forClass(java.lang.String.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link ActionSecretProps.Builder}.
         */
        protected Jsii$Proxy(final ActionSecretProps.Builder builder) {
            // JSII mode creates no kernel object. The struct is passed by value through
            // $jsii$toJson.
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            // Checked in declaration order. The first missing required property is named in the
            // exception message.
            this.githubTokenSecret = java.util.Objects.requireNonNull(builder.githubTokenSecret, "githubTokenSecret is required");
            this.repository = java.util.Objects.requireNonNull(builder.repository, "repository is required");
            this.repositorySecretName = java.util.Objects.requireNonNull(builder.repositorySecretName, "repositorySecretName is required");
            this.sourceSecret = java.util.Objects.requireNonNull(builder.sourceSecret, "sourceSecret is required");
            // Optional. Null stays null and is left out of the JSON.
            this.sourceSecretJsonField = builder.sourceSecretJsonField;
        }

        @Override
        public final software.amazon.awscdk.services.secretsmanager.ISecret getGithubTokenSecret() {
            return this.githubTokenSecret;
        }

        @Override
        public final io.github.melvitia.cdk.github.IGitHubRepository getRepository() {
            return this.repository;
        }

        @Override
        public final java.lang.String getRepositorySecretName() {
            return this.repositorySecretName;
        }

        @Override
        public final software.amazon.awscdk.services.secretsmanager.ISecret getSourceSecret() {
            return this.sourceSecret;
        }

        @Override
        public final java.lang.String getSourceSecretJsonField() {
            return this.sourceSecretJsonField;
        }

        @Override
        @SuppressWarnings("unchecked")
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            // Produces {"$jsii.struct": {"fqn": "cdk-github.ActionSecretProps", "data": {...}}}.
            // The fqn matches the @Jsii annotation on this interface.
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;

            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            data.set("githubTokenSecret", om.valueToTree(this.getGithubTokenSecret()));
            data.set("repository", om.valueToTree(this.getRepository()));
            data.set("repositorySecretName", om.valueToTree(this.getRepositorySecretName()));
            data.set("sourceSecret", om.valueToTree(this.getSourceSecret()));
            // A null value is omitted, so the data object has no sourceSecretJsonField key instead
            // of a JSON null.
            if (this.getSourceSecretJsonField() != null) {
                data.set("sourceSecretJsonField", om.valueToTree(this.getSourceSecretJsonField()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("cdk-github.ActionSecretProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Comparing getClass() means only another Jsii$Proxy of this interface can be equal,
            // even if a different implementation holds the same values.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // The required fields are dereferenced directly. This relies on the builder
            // constructor having rejected nulls.
            if (!githubTokenSecret.equals(that.githubTokenSecret)) return false;
            if (!repository.equals(that.repository)) return false;
            if (!repositorySecretName.equals(that.repositorySecretName)) return false;
            if (!sourceSecret.equals(that.sourceSecret)) return false;
            // Two absent sourceSecretJsonField values compare as equal.
            return this.sourceSecretJsonField != null ? this.sourceSecretJsonField.equals(that.sourceSecretJsonField) : that.sourceSecretJsonField == null;
        }

        @Override
        public final int hashCode() {
            // Folded in declaration order as 31 * result + hash, with int overflow wrapping. With
            // hashes a through e the result is (((a*31+b)*31+c)*31+d)*31+e. A null optional field
            // adds 0.
            int result = this.githubTokenSecret.hashCode();
            result = 31 * result + (this.repository.hashCode());
            result = 31 * result + (this.repositorySecretName.hashCode());
            result = 31 * result + (this.sourceSecret.hashCode());
            result = 31 * result + (this.sourceSecretJsonField != null ? this.sourceSecretJsonField.hashCode() : 0);
            return result;
        }
    }

    /**
     * A builder for {@link ActionSecretProps}
     */
    public static final class Builder implements software.amazon.jsii.Builder<ActionSecretProps> {
        /**
         * These fields are package-private so Jsii$Proxy reads them directly. Setters store values
         * unchecked; validation happens only in build().
         */
        software.amazon.awscdk.services.secretsmanager.ISecret githubTokenSecret;
        io.github.melvitia.cdk.github.IGitHubRepository repository;
        java.lang.String repositorySecretName;
        software.amazon.awscdk.services.secretsmanager.ISecret sourceSecret;
        java.lang.String sourceSecretJsonField;

        /**
         * Sets the value of {@link ActionSecretProps#getGithubTokenSecret}
         *
         * @param githubTokenSecret GitHub token that will be used to create the secret.
         *                          This parameter is required.
         * @return {@code this}
         */
        public Builder githubTokenSecret(software.amazon.awscdk.services.secretsmanager.ISecret githubTokenSecret) {
            this.githubTokenSecret = githubTokenSecret;
            return this;
        }

        /**
         * Sets the value of {@link ActionSecretProps#getRepository}
         *
         * @param repository The repository the secret will be created in.
         *                   This parameter is required.
         * @return {@code this}
         */
        public Builder repository(io.github.melvitia.cdk.github.IGitHubRepository repository) {
            this.repository = repository;
            return this;
        }

        /**
         * Sets the value of {@link ActionSecretProps#getRepositorySecretName}
         *
         * @param repositorySecretName The name for the secret in GitHub Repositories secrets.
         *                             This parameter is required.
         * @return {@code this}
         */
        public Builder repositorySecretName(java.lang.String repositorySecretName) {
            this.repositorySecretName = repositorySecretName;
            return this;
        }

        /**
         * Sets the value of {@link ActionSecretProps#getSourceSecret}
         *
         * @param sourceSecret The secret in AWS Secrets Manager to copy into GitHub.
         *                     This parameter is required.
         * @return {@code this}
         */
        public Builder sourceSecret(software.amazon.awscdk.services.secretsmanager.ISecret sourceSecret) {
            this.sourceSecret = sourceSecret;
            return this;
        }

        /**
         * Sets the value of {@link ActionSecretProps#getSourceSecretJsonField}
         *
         * @param sourceSecretJsonField JSON field name of the secret to use as the value.
         * @return {@code this}
         */
        public Builder sourceSecretJsonField(java.lang.String sourceSecretJsonField) {
            this.sourceSecretJsonField = sourceSecretJsonField;
            return this;
        }

        /**
         * Builds the configured instance.
         *
         * @return a new instance of {@link ActionSecretProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public ActionSecretProps build() {
            // Each call yields a new immutable instance from the current values, so the builder
            // stays reusable.
            return new Jsii$Proxy(this);
        }
    }
}
