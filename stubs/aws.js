// Stand-in for AWS, for runs and tests on this machine: Secrets Manager GetSecretValue (by name or
// ARN) and SSM PutParameter and DeleteParameter, over the AWS JSON protocol, as the AWS SDK sends
// them to AWS_ENDPOINT_URL. `GET /_stub/state` shows the SSM parameters.
// Seed: {"aws": {"secrets": {NAME: SECRET_STRING}}}.
'use strict';
const { Answer, main, serve } = require('./serve');

function start(seed, port) {
  const secrets = Object.entries(seed.aws.secrets).map(([name, value], index) => ({
    Name: name,
    ARN: `arn:aws:secretsmanager:us-east-1:000000000000:secret:${name}-${String(index).padStart(6, 'a')}`,
    SecretString: value,
  }));
  const parameters = {};
  const fail = (type, message) => { throw new Answer(400, { __type: type, message }); };

  const targets = {
    'secretsmanager.GetSecretValue': ({ SecretId }) => {
      // A complete ARN ends in the name and six random characters; a partial ARN in the name.
      const name = SecretId.startsWith('arn:') ? SecretId.split(':secret:')[1] : SecretId;
      const secret = secrets.find(s => s.Name === name || s.ARN.endsWith(`:secret:${name}`))
        ?? fail('ResourceNotFoundException', `Secrets Manager can't find the specified secret: ${SecretId}`);
      return { ARN: secret.ARN, Name: secret.Name, SecretString: secret.SecretString, VersionId: 'stand-in' };
    },
    'AmazonSSM.PutParameter': ({ Name, Value, Overwrite }) => {
      if (Name in parameters && !Overwrite) fail('ParameterAlreadyExists', `The parameter ${Name} already exists.`);
      parameters[Name] = { Value, Version: (parameters[Name]?.Version ?? 0) + 1 };
      return { Version: parameters[Name].Version, Tier: 'Standard' };
    },
    'AmazonSSM.DeleteParameter': ({ Name }) => {
      if (!(Name in parameters)) fail('ParameterNotFound', `Parameter ${Name} not found.`);
      delete parameters[Name];
      return {};
    },
  };

  return serve('AWS', (method, path, headers, body) => {
    if (path === '/_stub/state') return [200, { parameters }];
    const target = targets[headers['x-amz-target']] ?? fail('UnknownOperationException', `${headers['x-amz-target']} is not served here`);
    return [200, target(body)];
  }, port);
}

module.exports = { start };
if (require.main === module) main(start);
