/*
 * Runs each construct end to end against two node servers that @BeforeAll starts once and whose
 * URLs are kept in static fields. Each test builds an app in its own temporary directory and may
 * inspect the synthesized IAM policies with Template. It then calls cloudFormation with deploy,
 * reads each server's JSON state over HTTP, and calls it again with destroy to check the removal.
 * Because the servers live across all tests, each deploying test destroys what it created. The
 * last test never deploys and only checks the builder's failure message.
 */
package io.github.melvitia.cdk.github;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import software.amazon.awscdk.App;
import software.amazon.awscdk.Stack;
import software.amazon.awscdk.assertions.Template;
import software.amazon.awscdk.services.secretsmanager.ISecret;
import software.amazon.awscdk.services.secretsmanager.Secret;
import software.amazon.awscdk.services.ssm.StringParameter;

/**
 * Each job as a Java CDK app runs it: built from the Java builders, synthesized, deployed on the
 * GitHub and AWS stand-ins through the CloudFormation stand-in, checked there, and destroyed.
 */
class JobsTest {
    /**
     * Shared by every test; stopStandIns destroys them all once the class finishes.
     */
    private static final List<Process> standIns = new ArrayList<>();
    private static String github;
    private static String aws;

    /**
     * An instance field, so JUnit provides a fresh directory for each test, and app() and
     * cloudFormation both resolve cdk.out inside it.
     */
    @TempDir
    Path dir;

    /** A repository that a caller implements in Java, read back by the kernel through callbacks. */
    static class Repository implements IGitHubRepository {
        /**
         * Not final because IGitHubRepository declares setName.
         */
        private String name;
        private final String owner;

        Repository(final String name, final String owner) {
            this.name = name;
            this.owner = owner;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setName(final String value) {
            name = value;
        }

        @Override
        public String getOwner() {
            return owner;
        }
    }

    @BeforeAll
    static void startStandIns() throws IOException {
        github = standIn("github");
        aws = standIn("aws");
    }

    /** Starts stubs/NAME.js with the example's seed on a free port; answers with its URL. */
    private static String standIn(final String name) throws IOException {
        final Process process = new ProcessBuilder("node", "stubs/" + name + ".js", "example/seed.json")
                .redirectErrorStream(true).start();
        standIns.add(process);
        final BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        final String url = output.readLine().replaceAll(".* on ", "");
        // Keeps reading the rest of the output so the child never blocks on a full pipe. As a
        // daemon thread it does not keep the JVM alive.
        final Thread drain = new Thread(() -> output.lines().forEach(System.out::println));
        drain.setDaemon(true);
        drain.start();
        return url;
    }

    @AfterAll
    static void stopStandIns() {
        standIns.forEach(Process::destroy);
    }

    private App app() {
        return App.Builder.create().outdir(dir.resolve("cdk.out").toString()).build();
    }

    /** Runs the CloudFormation stand-in on the synthesized app; the command must succeed. */
    private void cloudFormation(final App app, final String command) throws Exception {
        // Synthesis must come first, because the node script reads the cloud assembly from
        // dir/cdk.out.
        app.synth();
        final ProcessBuilder builder = new ProcessBuilder("node", "stubs/cloudformation.js", command, dir.resolve("cdk.out").toString())
                .redirectErrorStream(true);
        builder.environment().put("GITHUB_API_URL", github);
        builder.environment().put("AWS_ENDPOINT_URL", aws);
        final Process process = builder.start();
        // Reads until the process closes its output, before waitFor, so the exit code is only
        // awaited once the pipe is drained. The output then serves as the assertion message.
        final String output = new String(process.getInputStream().readAllBytes());
        System.out.println(output);
        assertEquals(0, process.waitFor(), output);
    }

    private static JsonNode state(final String standIn) throws IOException {
        // Fetches the server's whole state as JSON from its /_stub/state path.
        return new ObjectMapper().readTree(URI.create(standIn + "/_stub/state").toURL());
    }

    private static ISecret secret(final Stack stack, final String name) {
        // Uses the name as both the construct id and the secret name.
        return Secret.fromSecretNameV2(stack, name, name);
    }

    @Test
    void actionSecretCopiesJsonFieldIntoRepositoryOfTokensUser() throws Exception {
        final App app = app();
        final Stack stack = new Stack(app, "JobStack");
        ActionSecret.Builder.create(stack, "DeployKey")
                .githubTokenSecret(secret(stack, "github-token"))
                .repository(new Repository("app", null))
                .repositorySecretName("DEPLOY_KEY")
                .sourceSecret(secret(stack, "app-credentials"))
                .sourceSecretJsonField("deployKey")
                .build();
        // The -?????? wildcard comes from fromSecretNameV2, so this shows the read permission was
        // granted on the imported source secret.
        assertTrue(Template.fromStack(stack).findResources("AWS::IAM::Policy").toString().contains(":secret:app-credentials-??????"));

        cloudFormation(app, "deploy");
        // In JSON Pointer, ~1 stands for a slash, so this reads secrets, then the key owner/app,
        // then DEPLOY_KEY. The owner part comes from the token's user because the Repository has a
        // null owner.
        assertEquals("dk-123", state(github).at("/secrets/octocat~1app/DEPLOY_KEY").asText());
        cloudFormation(app, "destroy");
        assertTrue(state(github).at("/secrets/octocat~1app/DEPLOY_KEY").isMissingNode());
    }

    @Test
    void actionEnvironmentSecretCopiesWholeSecretIntoEnvironment() throws Exception {
        final App app = app();
        final Stack stack = new Stack(app, "JobStack");
        ActionEnvironmentSecret.Builder.create(stack, "Token")
                .githubTokenSecret(secret(stack, "github-token"))
                .repository(new Repository("app", "octocat"))
                .environment("production")
                .repositorySecretName("TOKEN")
                .sourceSecret(secret(stack, "app-credentials"))
                .build();

        cloudFormation(app, "deploy");
        // With no sourceSecretJsonField, the whole secret string is copied, both fields included.
        // The key here adds the environment as a third slash-separated part.
        assertEquals("{\"deployKey\":\"dk-123\",\"apiKey\":\"ak-456\"}", state(github).at("/secrets/octocat~1app~1production/TOKEN").asText());
        cloudFormation(app, "destroy");
        assertTrue(state(github).at("/secrets/octocat~1app~1production/TOKEN").isMissingNode());
    }

    @Test
    void gitHubResourceCreatesOrgVariableAndWritesResponseToSsm() throws Exception {
        final App app = app();
        final Stack stack = new Stack(app, "JobStack");
        GitHubResource.Builder.create(stack, "Variable")
                .githubTokenSecret(secret(stack, "github-token"))
                .createRequestEndpoint("/orgs/my-org/actions/variables")
                .createRequestPayload("{\"name\":\"STAGE\",\"value\":\"prod\",\"visibility\":\"all\"}")
                .deleteRequestEndpoint("DELETE /orgs/my-org/actions/variables/STAGE")
                .createRequestResultParameter("/github/stage")
                .writeResponseToSsmParameter(StringParameter.fromStringParameterName(stack, "Response", "stage-response"))
                .build();
        final String policies = Template.fromStack(stack).findResources("AWS::IAM::Policy").toString();
        // Both the result parameter and the response parameter must appear in the policies, given
        // as paths without their leading slash after :parameter.
        assertTrue(policies.contains(":parameter/github/stage") && policies.contains(":parameter/stage-response"), policies);

        cloudFormation(app, "deploy");
        assertEquals("prod", state(github).at("/variables/my-org/STAGE/value").asText());
        final JsonNode parameters = state(aws).get("parameters");
        // The result parameter holds the create response as a JSON string, and that response's
        // name field is STAGE.
        assertEquals("STAGE", new ObjectMapper().readTree(parameters.at("/~1github~1stage/Value").asText()).get("name").asText());
        // writeResponseToSsmParameter stores the same response text as the result parameter.
        assertEquals(parameters.at("/~1github~1stage/Value"), parameters.at("/stage-response/Value"));
        cloudFormation(app, "destroy");
        assertTrue(state(github).at("/variables/my-org/STAGE").isMissingNode());
        // Destroy removes the result parameter as well as the variable.
        assertTrue(state(aws).at("/parameters/~1github~1stage").isMissingNode());
    }

    @Test
    void missingRequiredPropFailsWithBuildersMessage() {
        final Stack stack = new Stack(app(), "JobStack");
        // No repositorySecretName is set, so build() throws before any synthesis or deployment
        // happens.
        final NullPointerException error = assertThrows(NullPointerException.class, () -> ActionSecret.Builder.create(stack, "NoName")
                .githubTokenSecret(secret(stack, "github-token"))
                .repository(new Repository("app", null))
                .sourceSecret(secret(stack, "app-credentials"))
                .build());
        assertEquals("repositorySecretName is required", error.getMessage());
    }
}
