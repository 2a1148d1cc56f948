/*
 * Builds one CDK stack that imports two existing Secrets Manager secrets by name and passes them
 * to three constructs from io.github.melvitia.cdk.github. The token secret goes to every
 * construct, while the credentials secret feeds the two Actions secrets. Nothing is deployed here:
 * app.synth() at the end only writes the cloud assembly.
 */
import io.github.melvitia.cdk.github.ActionEnvironmentSecret;
import io.github.melvitia.cdk.github.ActionSecret;
import io.github.melvitia.cdk.github.GitHubResource;
import io.github.melvitia.cdk.github.IGitHubRepository;
import software.amazon.awscdk.App;
import software.amazon.awscdk.Stack;
import software.amazon.awscdk.services.secretsmanager.ISecret;
import software.amazon.awscdk.services.secretsmanager.Secret;

/**
 * A CDK app that copies two fields of one AWS secret into GitHub Actions secrets, of a repository
 * and of its environment "production", and creates an org Actions variable.
 */
public class ExampleApp {

    /** The repository octocat/app. */
    static class AppRepository implements IGitHubRepository {
        /**
         * Not final because IGitHubRepository declares setName, so the value may be replaced after
         * construction.
         */
        private String name = "app";
        private final String owner;

        AppRepository(final String owner) {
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

    public static void main(final String[] args) {
        final App app = new App();
        final Stack stack = new Stack(app, "GitHubExample");
        // fromSecretNameV2 only references a secret that already exists under that name; nothing
        // is created. Its granted ARN ends in -?????? to match the suffix Secrets Manager appends.
        final ISecret token = Secret.fromSecretNameV2(stack, "GitHubToken", "github-token");
        final ISecret credentials = Secret.fromSecretNameV2(stack, "AppCredentials", "app-credentials");

        // No owner: the repository belongs to the user that the token authenticates.
        ActionSecret.Builder.create(stack, "DeployKey")
                .githubTokenSecret(token)
                .repository(new AppRepository(null))
                .repositorySecretName("DEPLOY_KEY")
                .sourceSecret(credentials)
                .sourceSecretJsonField("deployKey")
                .build();

        // Unlike DeployKey, this one gives an explicit owner plus an environment, and it copies
        // the apiKey field instead of deployKey.
        ActionEnvironmentSecret.Builder.create(stack, "ProductionApiKey")
                .githubTokenSecret(token)
                .repository(new AppRepository("octocat"))
                .environment("production")
                .repositorySecretName("API_KEY")
                .sourceSecret(credentials)
                .sourceSecretJsonField("apiKey")
                .build();

        // Sharing one string for the create and update payloads keeps both requests sending
        // identical data.
        final String variable = "{\"name\":\"DEPLOY_REGION\",\"value\":\"eu-west-1\",\"visibility\":\"all\"}";
        // As the test with createRequestResultParameter shows, the create response body is stored
        // in the SSM parameter at that path.
        GitHubResource.Builder.create(stack, "DeployRegion")
                .githubTokenSecret(token)
                .createRequestEndpoint("/orgs/my-org/actions/variables")
                .createRequestPayload(variable)
                .updateRequestEndpoint("PATCH /orgs/my-org/actions/variables/DEPLOY_REGION")
                .updateRequestPayload(variable)
                .deleteRequestEndpoint("/orgs/my-org/actions/variables/DEPLOY_REGION")
                .createRequestResultParameter("/github/my-org/DEPLOY_REGION")
                .build();

        // Must come after every construct is added, since synthesis writes the cloud assembly from
        // the tree as it stands.
        app.synth();
    }
}
