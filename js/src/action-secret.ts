import { ISecret } from 'aws-cdk-lib/aws-secretsmanager';
import { Construct } from 'constructs';
import { addGitHubCustomResource } from './handler-provider';

/**
 * Represents a Repository or Organization on GitHub.
 */
export interface IGitHubRepository {
  /**
   * GitHub repository name.
   */
  name: string;

  /**
   * The owner of the repository.
   *
   * Can either be an GitHub organization or user account
   */
  owner?: string;
}

/**
 * ActionSecret properties.
 */
export interface ActionSecretProps {
  /**
   * GitHub token that will be used to create the secret.
   */
  readonly githubTokenSecret: ISecret;

  /**
   * The repository the secret will be created in.
   */
  readonly repository: IGitHubRepository;

  /**
   * The name for the secret in GitHub Repositories secrets.
   *
   * The name will be the key to retrieve in Actions so make it explicit.
   *
   * Do not include GITHUB_ in the name of the secret. Secrets with GITHUB_ will be ignored.
   */
  readonly repositorySecretName: string;

  /**
   * The secret in AWS Secrets Manager to copy into GitHub.
   */
  readonly sourceSecret: ISecret;

  /**
   * JSON field name of the secret to use as the value.
   */
  readonly sourceSecretJsonField?: string;
}

/**
 * ActionEnvironmentSecret properties.
 */
export interface ActionEnvironmentSecretProps extends ActionSecretProps {
  /**
   * The name of the environment that will have access to the secret.
   */
  readonly environment: string;
}

function addSecretResource(scope: Construct, resourceType: string, props: ActionSecretProps, environment?: string) {
  const handler = addGitHubCustomResource(scope, 'action-secret', resourceType, props.githubTokenSecret, {
    repositoryName: props.repository.name,
    repositoryOwner: props.repository.owner,
    repositorySecretName: props.repositorySecretName,
    sourceSecret: props.sourceSecret.secretArn,
    sourceSecretJsonField: props.sourceSecretJsonField,
    environment,
  });
  props.sourceSecret.grantRead(handler);
}

/**
 * A Construct for creating an ActionSecret in a GitHub repository.
 */
export class ActionSecret extends Construct {
  constructor(scope: Construct, id: string, props: ActionSecretProps) {
    super(scope, id);
    addSecretResource(this, 'Custom::GitHubActionSecret', props);
  }
}

/**
 * A Construct for creating a secret of a GitHub Actions environment.
 */
export class ActionEnvironmentSecret extends Construct {
  constructor(scope: Construct, id: string, props: ActionEnvironmentSecretProps) {
    super(scope, id);
    addSecretResource(this, 'Custom::GitHubActionEnvironmentSecret', props, props.environment);
  }
}
