import { Stack } from 'aws-cdk-lib';
import * as iam from 'aws-cdk-lib/aws-iam';
import { ISecret } from 'aws-cdk-lib/aws-secretsmanager';
import { IParameter } from 'aws-cdk-lib/aws-ssm';
import { Construct } from 'constructs';
import { addGitHubCustomResource } from './handler-provider';

/**
 * Properties for building a `GitHubResource`.
 *
 * Minimal required properties: `createRequestEndpoint`, `deleteRequestEndpoint`, `githubTokenSecret`
 */
export interface GitHubResourceProps {
  /**
   * Github endpoint for creating a new resource.
   *
   * Expects a POST request unless the endpoint begins with its HTTP method (`PATCH /orgs/...`).
   */
  readonly createRequestEndpoint: string;

  /**
   * Github endpoint to delete a resource.
   *
   * Expects a DELETE request unless the endpoint begins with its HTTP method.
   */
  readonly deleteRequestEndpoint: string;

  /**
   * The token secret used by the custom resource Lambda.
   */
  readonly githubTokenSecret: ISecret;

  /**
   * The payload used by the custom resource Lambda when creating a resource.
   */
  readonly createRequestPayload?: string;

  /**
   * Full path of the SSM parameter to write the response of the create request to.
   */
  readonly createRequestResultParameter?: string;

  /**
   * The payload used by the custom resource Lambda to delete a resource.
   */
  readonly deleteRequestPayload?: string;

  /**
   * Github endpoint to update a resource.
   *
   * Expects a POST request unless the endpoint begins with its HTTP method.
   */
  readonly updateRequestEndpoint?: string;

  /**
   * The payload used by the custom resource Lambda to update a resource.
   */
  readonly updateRequestPayload?: string;

  /**
   * The SSM parameter the response of the create request is written to.
   */
  readonly writeResponseToSSMParameter?: IParameter;
}

/**
 * A Construct for adding an additional GitHub resource.
 *
 * The resource is fully managed by a custom resource calling the provided endpoint method with payloads.
 */
export class GitHubResource extends Construct {
  constructor(scope: Construct, id: string, props: GitHubResourceProps) {
    super(scope, id);
    const handler = addGitHubCustomResource(this, 'github-resource', 'Custom::GitHubResource', props.githubTokenSecret, {
      createRequestEndpoint: props.createRequestEndpoint,
      createRequestPayload: props.createRequestPayload,
      createRequestResultParameter: props.createRequestResultParameter,
      updateRequestEndpoint: props.updateRequestEndpoint,
      updateRequestPayload: props.updateRequestPayload,
      deleteRequestEndpoint: props.deleteRequestEndpoint,
      deleteRequestPayload: props.deleteRequestPayload,
      writeResponseToSSMParameter: props.writeResponseToSSMParameter?.parameterName,
    });
    props.writeResponseToSSMParameter?.grantWrite(handler);
    if (props.createRequestResultParameter) {
      // The handler writes this parameter on Create and removes it on Delete.
      handler.addToRolePolicy(new iam.PolicyStatement({
        actions: ['ssm:PutParameter', 'ssm:DeleteParameter'],
        resources: [Stack.of(this).formatArn({
          service: 'ssm',
          resource: 'parameter',
          resourceName: props.createRequestResultParameter.replace(/^\//, ''),
        })],
      }));
    }
  }
}
