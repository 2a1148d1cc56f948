package io.github.melvitia.cdk.github;

import java.util.Arrays;
import java.util.List;

import software.amazon.jsii.JsiiModule;

/**
 * The jsii module cdk-github: the JavaScript package packed beside this class, which the jsii
 * kernel loads after aws-cdk-lib and constructs.
 */
@software.amazon.jsii.Internal
public final class $Module extends JsiiModule {

    /**
     * Name, version and tarball file name must agree, so a version bump changes all three.
     */
    public $Module() {
        // The resource is the tarball that npm pack writes beside this class at build time.
        super("cdk-github", "0.1.0", $Module.class, "cdk-github-0.1.0.tgz");
    }

    @Override
    public List<Class<? extends JsiiModule>> getDependencies() {
        // These modules load first, since the types here build on aws-cdk-lib and constructs.
        return Arrays.asList(software.amazon.awscdk.$Module.class, software.constructs.$Module.class);
    }

    @Override
    protected Class<?> resolveClass(final String fqn) throws ClassNotFoundException {
        // Every exported type needs a case here; an unlisted name fails with
        // ClassNotFoundException.
        switch (fqn) {
            case "cdk-github.ActionEnvironmentSecret": return io.github.melvitia.cdk.github.ActionEnvironmentSecret.class;
            case "cdk-github.ActionEnvironmentSecretProps": return io.github.melvitia.cdk.github.ActionEnvironmentSecretProps.class;
            case "cdk-github.ActionSecret": return io.github.melvitia.cdk.github.ActionSecret.class;
            case "cdk-github.ActionSecretProps": return io.github.melvitia.cdk.github.ActionSecretProps.class;
            case "cdk-github.GitHubResource": return io.github.melvitia.cdk.github.GitHubResource.class;
            case "cdk-github.GitHubResourceProps": return io.github.melvitia.cdk.github.GitHubResourceProps.class;
            case "cdk-github.IGitHubRepository": return io.github.melvitia.cdk.github.IGitHubRepository.class;
            default: throw new ClassNotFoundException("Unknown JSII type: " + fqn);
        }
    }
}
