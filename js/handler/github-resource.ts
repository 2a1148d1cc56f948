// Handler of GitHubResource: sends the create, update and delete requests to the given endpoints.
import { DeleteParameterCommand, PutParameterCommand, SSMClient } from '@aws-sdk/client-ssm';
import { CustomResourceEvent, github, secretValue } from './github';

const ssm = new SSMClient({});

/** An endpoint may begin with its HTTP method, as GitHub's REST docs write them: `PATCH /orgs/...`. */
function send(token: string, endpoint: string | undefined, defaultMethod: string, payload: string | undefined) {
  const [, method = defaultMethod, path] = /^(?:([A-Z]+)\s+)?(\S+)$/.exec(endpoint!.trim())!;
  return github(token, method, path, payload);
}

export async function handler(event: CustomResourceEvent) {
  const props = event.ResourceProperties;
  const token = await secretValue(props.githubTokenSecret);
  switch (event.RequestType) {
    case 'Create': {
      const response = await send(token, props.createRequestEndpoint, 'POST', props.createRequestPayload);
      for (const name of [props.createRequestResultParameter, props.writeResponseToSSMParameter]) {
        if (name) {
          await ssm.send(new PutParameterCommand({ Name: name, Value: response, Type: 'String', Overwrite: true }));
        }
      }
      return { PhysicalResourceId: props.createRequestEndpoint };
    }
    case 'Update':
      if (props.updateRequestEndpoint) {
        await send(token, props.updateRequestEndpoint, 'POST', props.updateRequestPayload);
      }
      return { PhysicalResourceId: event.PhysicalResourceId };
    case 'Delete':
      await send(token, props.deleteRequestEndpoint, 'DELETE', props.deleteRequestPayload);
      // The parameter that Create made at this path goes with the resource.
      if (props.createRequestResultParameter) {
        await ssm.send(new DeleteParameterCommand({ Name: props.createRequestResultParameter }));
      }
      return { PhysicalResourceId: event.PhysicalResourceId };
  }
}
