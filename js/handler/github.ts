// Code shared by the custom resources' handlers: the event, the AWS secret read and the GitHub call.
import { GetSecretValueCommand, SecretsManagerClient } from '@aws-sdk/client-secrets-manager';

/** The event that the custom-resources Provider hands to its onEvent handler. */
export interface CustomResourceEvent {
  readonly RequestType: 'Create' | 'Update' | 'Delete';
  readonly PhysicalResourceId?: string;
  readonly ResourceProperties: Record<string, string | undefined>;
}

const secretsManager = new SecretsManagerClient({});

/** The string held by a Secrets Manager secret, given by name or ARN. */
export async function secretValue(secretId: string | undefined): Promise<string> {
  return (await secretsManager.send(new GetSecretValueCommand({ SecretId: secretId }))).SecretString!;
}

/** Sends one request to GitHub's REST API and answers with the response body; an error status throws. */
export async function github(token: string, method: string, path: string, body?: string): Promise<string> {
  const response = await fetch(`${process.env.GITHUB_API_URL ?? 'https://api.github.com'}${path}`, {
    method,
    body,
    headers: {
      'Accept': 'application/vnd.github+json',
      'Authorization': `Bearer ${token}`,
      'User-Agent': 'cdk-github',
      'X-GitHub-Api-Version': '2022-11-28',
    },
  });
  const text = await response.text();
  if (!response.ok) {
    throw new Error(`GitHub answered ${method} ${path} with ${response.status}: ${text}`);
  }
  return text;
}
