package io.github.melvitia.cdk.github;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * Represents a Repository or Organization on GitHub.
 */
@Jsii(module = io.github.melvitia.cdk.github.$Module.class, fqn = "cdk-github.IGitHubRepository")
@Jsii.Proxy(IGitHubRepository.Jsii$Proxy.class)
public interface IGitHubRepository extends software.amazon.jsii.JsiiSerializable {

    /**
     * GitHub repository name.
     *
     * @return {@code String}
     * 
     */
    @NotNull
    String getName();

    /**
     * GitHub repository name.
     * 
     */
    void setName(@NotNull java.lang.String value);

    /**
     * The owner of the repository.
     *
     * Can either be an GitHub organization or user account
     *
     * @return {@code String}
     * 
     */
    @org.jetbrains.annotations.Nullable
    default String getOwner() {
        // Returning null means no owner is set; implementations backed by the kernel override this
        // to read the "owner" property.
        return null;
    }

    /**
     * The owner of the repository.
     *
     * Can either be an GitHub organization or user account
     * 
     */
    default void setOwner(@org.jetbrains.annotations.Nullable final java.lang.String value) {
        // Throws by default; only the proxy and Jsii$Default implementations actually store the
        // owner, so other implementations must override this to make owner writable.
        throw new UnsupportedOperationException("'void " + getClass().getCanonicalName() + "#setOwner(@org.jetbrains.annotations.Nullable java.lang.String)' is not implemented!");
    }

    /**
     * A proxy class which represents a concrete javascript instance of this type.
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements IGitHubRepository.Jsii$Default {

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            super(objRef);
        }

        @Override
        @NotNull
        public final String getName() {
            // Nothing is cached: every call reads the property from the kernel again, so it
            // reflects changes made on the JavaScript side.
            return Kernel.get(this, "name", NativeType.forClass(String.class));
        }

        @Override
        public final void setName(final @NotNull String value) {
            // The null check runs before the kernel call, so passing a null name throws locally
            // and the kernel value is left unchanged.
            Kernel.set(this, "name", java.util.Objects.requireNonNull(value, "name is required"));
        }

        @Override
        @org.jetbrains.annotations.Nullable
        public final String getOwner() {
            return Kernel.get(this, "owner", NativeType.forClass(String.class));
        }

        @Override
        public final void setOwner(final @org.jetbrains.annotations.Nullable java.lang.String value) {
            // Null is passed through to the kernel unchanged, which clears the optional owner.
            Kernel.set(this, "owner", value);
        }
    }

    /**
     * Default implementation of {@link IGitHubRepository} that delegates method calls to
     * the underlying JavaScript object.
     */
    interface Jsii$Default extends IGitHubRepository {

        /**
         * GitHub repository name.
         *
         * @return {@code String}
         * 
         */
        @Override
        @NotNull
        default String getName() {
            // Lets a Java class implement the interface while still delegating name access to the
            // kernel object it is backed by.
            return Kernel.get(this, "name", NativeType.forClass(String.class));
        }

        /**
         * GitHub repository name.
         * 
         */
        @Override
        default void setName(@NotNull final java.lang.String value) {
            Kernel.set(this, "name", java.util.Objects.requireNonNull(value, "name is required"));
        }

        /**
         * The owner of the repository.
         *
         * Can either be an GitHub organization or user account
         *
         * @return {@code String}
         * 
         */
        @Override
        @org.jetbrains.annotations.Nullable
        default String getOwner() {
            return Kernel.get(this, "owner", NativeType.forClass(String.class));
        }

        /**
         * The owner of the repository.
         *
         * Can either be an GitHub organization or user account
         * 
         */
        @Override
        default void setOwner(@org.jetbrains.annotations.Nullable final java.lang.String value) {
            Kernel.set(this, "owner", value);
        }
    }
}
