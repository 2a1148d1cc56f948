import * as path from 'path';
import { CustomResource, Duration } from 'aws-cdk-lib';
import * as lambda from 'aws-cdk-lib/aws-lambda';
import { ISecret } from 'aws-cdk-lib/aws-secretsmanager';
import * as cr from 'aws-cdk-lib/custom-resources';
import { Construct } from 'constructs';

/**
 * Adds the handler Lambda bundled in `assets/<handler>`, with read of the GitHub token, behind a
 * Provider, and the custom resource that carries `properties` to it. Returns the handler for
 * further grants.
 */
export function addGitHubCustomResource(scope: Construct, handler: string, resourceType: string, githubTokenSecret: ISecret, properties: Record<string, string | undefined>): lambda.Function {
  const onEventHandler = new lambda.Function(scope, 'Handler', {
    runtime: lambda.Runtime.NODEJS_20_X,
    handler: 'index.handler',
    code: lambda.Code.fromAsset(path.join(__dirname, '..', 'assets', handler)),
    timeout: Duration.minutes(1),
  });
  githubTokenSecret.grantRead(onEventHandler);
  const provider = new cr.Provider(scope, 'Provider', { onEventHandler });
  new CustomResource(scope, 'Resource', {
    serviceToken: provider.serviceToken,
    resourceType,
    properties: { ...properties, githubTokenSecret: githubTokenSecret.secretArn },
  });
  return onEventHandler;
}
