package io.github.melvitia.cdk.github;

import org.jetbrains.annotations.NotNull;

import software.amazon.awscdk.services.secretsmanager.ISecret;
import software.amazon.awscdk.services.ssm.IParameter;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Properties for building a `GitHubResource`.
 *
 * Minimal required properties: `createRequestEndpoint`, `deleteRequestEndpoint`, `githubTokenSecret`
 *
 */
@Jsii(module = io.github.melvitia.cdk.github.$Module.class, fqn = "cdk-github.GitHubResourceProps")
@Jsii.Proxy(GitHubResourceProps.Jsii$Proxy.class)
public interface GitHubResourceProps extends software.amazon.jsii.JsiiSerializable {

    /**
     * Github endpoint for creating a new resource.
     *
     * @return {@code String}
     * 
     */
    @NotNull
    String getCreateRequestEndpoint();

    /**
     * Github endpoint to delete a resource.
     *
     * @return {@code String}
     * 
     */
    @NotNull
    String getDeleteRequestEndpoint();

    /**
     * The token secret used by the custom resource Lambda.
     *
     * @return {@code ISecret}
     * 
     */
    @NotNull
    ISecret getGithubTokenSecret();

    /**
     * The payload used by the custom resource Lambda when creating a resource.
     *
     * @return {@code String}
     * 
     */
    @org.jetbrains.annotations.Nullable
    default String getCreateRequestPayload() {
        // Returning null means the property is absent, and the proxy then leaves it out of the
        // JSON sent to the jsii kernel entirely.
        return null;
    }

    /**
     * The result parameter taken from the response of the create request.
     *
     * @return {@code String}
     * 
     */
    @org.jetbrains.annotations.Nullable
    default String getCreateRequestResultParameter() {
        return null;
    }

    /**
     * The payload used by the custom resource Lambda to delete a resource.
     *
     * @return {@code String}
     * 
     */
    @org.jetbrains.annotations.Nullable
    default String getDeleteRequestPayload() {
        return null;
    }

    /**
     * Github endpoint to update a resource.
     *
     * @return {@code String}
     * 
     */
    @org.jetbrains.annotations.Nullable
    default String getUpdateRequestEndpoint() {
        return null;
    }

    /**
     * The payload used by the custom resource Lambda to update a resource.
     *
     * @return {@code String}
     * 
     */
    @org.jetbrains.annotations.Nullable
    default String getUpdateRequestPayload() {
        return null;
    }

    /**
     * The SSM parameter the response is written to.
     *
     * @return {@code IParameter}
     * 
     */
    @org.jetbrains.annotations.Nullable
    default IParameter getWriteResponseToSSMParameter() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link GitHubResourceProps}
     * 
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link GitHubResourceProps}.
     * 
     */
    final class Builder implements software.amazon.jsii.Builder<GitHubResourceProps> {
        /**
         * Plain mutable fields, so every setter overwrites the previous value and the same builder
         * can be reused to build several instances.
         */
        String createRequestEndpoint;
        String deleteRequestEndpoint;
        ISecret githubTokenSecret;
        String createRequestPayload;
        String createRequestResultParameter;
        String deleteRequestPayload;
        String updateRequestEndpoint;
        String updateRequestPayload;
        IParameter writeResponseToSsmParameter;

        /**
         * Sets the value of {@link GitHubResourceProps#getCreateRequestEndpoint}
         * @param createRequestEndpoint the value to be set.
         *                              This parameter is required.
         * @return {@code this}
         */
        public Builder createRequestEndpoint(String createRequestEndpoint) {
            this.createRequestEndpoint = createRequestEndpoint;
            return this;
        }

        /**
         * Sets the value of {@link GitHubResourceProps#getDeleteRequestEndpoint}
         * @param deleteRequestEndpoint the value to be set.
         *                              This parameter is required.
         * @return {@code this}
         */
        public Builder deleteRequestEndpoint(String deleteRequestEndpoint) {
            this.deleteRequestEndpoint = deleteRequestEndpoint;
            return this;
        }

        /**
         * Sets the value of {@link GitHubResourceProps#getGithubTokenSecret}
         * @param githubTokenSecret the value to be set.
         *                          This parameter is required.
         * @return {@code this}
         */
        public Builder githubTokenSecret(ISecret githubTokenSecret) {
            this.githubTokenSecret = githubTokenSecret;
            return this;
        }

        /**
         * Sets the value of {@link GitHubResourceProps#getCreateRequestPayload}
         * @param createRequestPayload the value to be set.
         *                             This parameter is optional.
         * @return {@code this}
         */
        public Builder createRequestPayload(String createRequestPayload) {
            this.createRequestPayload = createRequestPayload;
            return this;
        }

        /**
         * Sets the value of {@link GitHubResourceProps#getCreateRequestResultParameter}
         * @param createRequestResultParameter the value to be set.
         *                                     This parameter is optional.
         * @return {@code this}
         */
        public Builder createRequestResultParameter(String createRequestResultParameter) {
            this.createRequestResultParameter = createRequestResultParameter;
            return this;
        }

        /**
         * Sets the value of {@link GitHubResourceProps#getDeleteRequestPayload}
         * @param deleteRequestPayload the value to be set.
         *                             This parameter is optional.
         * @return {@code this}
         */
        public Builder deleteRequestPayload(String deleteRequestPayload) {
            this.deleteRequestPayload = deleteRequestPayload;
            return this;
        }

        /**
         * Sets the value of {@link GitHubResourceProps#getUpdateRequestEndpoint}
         * @param updateRequestEndpoint the value to be set.
         *                              This parameter is optional.
         * @return {@code this}
         */
        public Builder updateRequestEndpoint(String updateRequestEndpoint) {
            this.updateRequestEndpoint = updateRequestEndpoint;
            return this;
        }

        /**
         * Sets the value of {@link GitHubResourceProps#getUpdateRequestPayload}
         * @param updateRequestPayload the value to be set.
         *                             This parameter is optional.
         * @return {@code this}
         */
        public Builder updateRequestPayload(String updateRequestPayload) {
            this.updateRequestPayload = updateRequestPayload;
            return this;
        }

        /**
         * Sets the value of {@link GitHubResourceProps#getWriteResponseToSSMParameter}
         * @param writeResponseToSsmParameter the value to be set.
         *                                    This parameter is optional.
         * @return {@code this}
         */
        public Builder writeResponseToSsmParameter(IParameter writeResponseToSsmParameter) {
            this.writeResponseToSsmParameter = writeResponseToSsmParameter;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link GitHubResourceProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public GitHubResourceProps build() {
            // Fails with a NullPointerException naming the field when createRequestEndpoint,
            // deleteRequestEndpoint or githubTokenSecret was never set; the optional fields may
            // stay null.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link GitHubResourceProps}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements GitHubResourceProps {
        private final String createRequestEndpoint;
        private final String deleteRequestEndpoint;
        private final ISecret githubTokenSecret;
        private final String createRequestPayload;
        private final String createRequestResultParameter;
        private final String deleteRequestPayload;
        private final String updateRequestEndpoint;
        private final String updateRequestPayload;
        private final IParameter writeResponseToSsmParameter;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            // Values are read once from the kernel here and cached in final fields, so later
            // changes on the JavaScript side are not seen by the getters.
            super(objRef);
            this.createRequestEndpoint = Kernel.get(this, "createRequestEndpoint", NativeType.forClass(String.class));
            this.deleteRequestEndpoint = Kernel.get(this, "deleteRequestEndpoint", NativeType.forClass(String.class));
            this.githubTokenSecret = Kernel.get(this, "githubTokenSecret", NativeType.forClass(ISecret.class));
            this.createRequestPayload = Kernel.get(this, "createRequestPayload", NativeType.forClass(String.class));
            this.createRequestResultParameter = Kernel.get(this, "createRequestResultParameter", NativeType.forClass(String.class));
            this.deleteRequestPayload = Kernel.get(this, "deleteRequestPayload", NativeType.forClass(String.class));
            this.updateRequestEndpoint = Kernel.get(this, "updateRequestEndpoint", NativeType.forClass(String.class));
            this.updateRequestPayload = Kernel.get(this, "updateRequestPayload", NativeType.forClass(String.class));
            // The kernel property is spelled "writeResponseToSSMParameter" with upper-case SSM,
            // unlike the Java field; renaming this string breaks the lookup.
            this.writeResponseToSsmParameter = Kernel.get(this, "writeResponseToSSMParameter", NativeType.forClass(IParameter.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            // JSII mode creates a fresh kernel-side object instead of wrapping an existing
            // reference, so the builder path needs no JsiiObjectRef.
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            // Required fields are checked in declaration order, so when several are missing only
            // the first one, createRequestEndpoint, is reported.
            this.createRequestEndpoint = java.util.Objects.requireNonNull(builder.createRequestEndpoint, "createRequestEndpoint is required");
            this.deleteRequestEndpoint = java.util.Objects.requireNonNull(builder.deleteRequestEndpoint, "deleteRequestEndpoint is required");
            this.githubTokenSecret = java.util.Objects.requireNonNull(builder.githubTokenSecret, "githubTokenSecret is required");
            // Optional fields are copied without checks; null stays null and is treated as not set
            // by toJson, equals and hashCode.
            this.createRequestPayload = builder.createRequestPayload;
            this.createRequestResultParameter = builder.createRequestResultParameter;
            this.deleteRequestPayload = builder.deleteRequestPayload;
            this.updateRequestEndpoint = builder.updateRequestEndpoint;
            this.updateRequestPayload = builder.updateRequestPayload;
            this.writeResponseToSsmParameter = builder.writeResponseToSsmParameter;
        }

        @Override
        public final String getCreateRequestEndpoint() {
            return this.createRequestEndpoint;
        }

        @Override
        public final String getDeleteRequestEndpoint() {
            return this.deleteRequestEndpoint;
        }

        @Override
        public final ISecret getGithubTokenSecret() {
            return this.githubTokenSecret;
        }

        @Override
        public final String getCreateRequestPayload() {
            return this.createRequestPayload;
        }

        @Override
        public final String getCreateRequestResultParameter() {
            return this.createRequestResultParameter;
        }

        @Override
        public final String getDeleteRequestPayload() {
            return this.deleteRequestPayload;
        }

        @Override
        public final String getUpdateRequestEndpoint() {
            return this.updateRequestEndpoint;
        }

        @Override
        public final String getUpdateRequestPayload() {
            return this.updateRequestPayload;
        }

        @Override
        public final IParameter getWriteResponseToSSMParameter() {
            return this.writeResponseToSsmParameter;
        }

        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            // Builds the jsii struct wire form: an object whose single key is "$jsii.struct",
            // holding the fully qualified name and the data map.
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            // Required fields are written without a null check, which relies on the builder
            // constructor having rejected nulls.
            data.set("createRequestEndpoint", om.valueToTree(this.getCreateRequestEndpoint()));
            data.set("deleteRequestEndpoint", om.valueToTree(this.getDeleteRequestEndpoint()));
            data.set("githubTokenSecret", om.valueToTree(this.getGithubTokenSecret()));
            // Optional fields are written only when non-null, so an unset value is omitted rather
            // than sent as JSON null.
            if (this.getCreateRequestPayload() != null) {
                data.set("createRequestPayload", om.valueToTree(this.getCreateRequestPayload()));
            }
            if (this.getCreateRequestResultParameter() != null) {
                data.set("createRequestResultParameter", om.valueToTree(this.getCreateRequestResultParameter()));
            }
            if (this.getDeleteRequestPayload() != null) {
                data.set("deleteRequestPayload", om.valueToTree(this.getDeleteRequestPayload()));
            }
            if (this.getUpdateRequestEndpoint() != null) {
                data.set("updateRequestEndpoint", om.valueToTree(this.getUpdateRequestEndpoint()));
            }
            if (this.getUpdateRequestPayload() != null) {
                data.set("updateRequestPayload", om.valueToTree(this.getUpdateRequestPayload()));
            }
            if (this.getWriteResponseToSSMParameter() != null) {
                // The JSON key keeps the kernel spelling with upper-case SSM, matching the name
                // read in the reference constructor.
                data.set("writeResponseToSSMParameter", om.valueToTree(this.getWriteResponseToSSMParameter()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // This fqn has to match the value in the @Jsii annotation, or the kernel cannot map
            // the data back to the right struct type.
            struct.set("fqn", om.valueToTree("cdk-github.GitHubResourceProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Comparing exact classes means only another Jsii$Proxy can be equal, never some other
            // implementation of the interface.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // Required fields are dereferenced directly; a proxy built from a kernel reference
            // whose required value came back null would throw here.
            if (!createRequestEndpoint.equals(that.createRequestEndpoint)) return false;
            if (!deleteRequestEndpoint.equals(that.deleteRequestEndpoint)) return false;
            // Secrets are compared with their own equals, so two props are equal only when that
            // equals treats the secrets as the same.
            if (!githubTokenSecret.equals(that.githubTokenSecret)) return false;
            // A null-safe comparison: two unset optional values count as equal, and a set value
            // never equals an unset one.
            if (this.createRequestPayload != null ? !this.createRequestPayload.equals(that.createRequestPayload) : that.createRequestPayload != null) return false;
            if (this.createRequestResultParameter != null ? !this.createRequestResultParameter.equals(that.createRequestResultParameter) : that.createRequestResultParameter != null) return false;
            if (this.deleteRequestPayload != null ? !this.deleteRequestPayload.equals(that.deleteRequestPayload) : that.deleteRequestPayload != null) return false;
            if (this.updateRequestEndpoint != null ? !this.updateRequestEndpoint.equals(that.updateRequestEndpoint) : that.updateRequestEndpoint != null) return false;
            if (this.updateRequestPayload != null ? !this.updateRequestPayload.equals(that.updateRequestPayload) : that.updateRequestPayload != null) return false;
            return this.writeResponseToSsmParameter != null ? this.writeResponseToSsmParameter.equals(that.writeResponseToSsmParameter) : that.writeResponseToSsmParameter == null;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier hash over all fields in the same order as equals, with 0 for
            // each null optional field, so it stays consistent with equals.
            int result = this.createRequestEndpoint.hashCode();
            result = 31 * result + (this.deleteRequestEndpoint.hashCode());
            result = 31 * result + (this.githubTokenSecret.hashCode());
            result = 31 * result + (this.createRequestPayload != null ? this.createRequestPayload.hashCode() : 0);
            result = 31 * result + (this.createRequestResultParameter != null ? this.createRequestResultParameter.hashCode() : 0);
            result = 31 * result + (this.deleteRequestPayload != null ? this.deleteRequestPayload.hashCode() : 0);
            result = 31 * result + (this.updateRequestEndpoint != null ? this.updateRequestEndpoint.hashCode() : 0);
            result = 31 * result + (this.updateRequestPayload != null ? this.updateRequestPayload.hashCode() : 0);
            result = 31 * result + (this.writeResponseToSsmParameter != null ? this.writeResponseToSsmParameter.hashCode() : 0);
            return result;
        }
    }
}
