// Handler of ActionSecret and ActionEnvironmentSecret: copies a Secrets Manager secret into a
// GitHub Actions secret of a repository, or of one of its environments.
import sodium from 'libsodium-wrappers';
import { CustomResourceEvent, github, secretValue } from './github';

export async function handler(event: CustomResourceEvent) {
  const props = event.ResourceProperties;
  const token = await secretValue(props.githubTokenSecret);
  const owner = props.repositoryOwner ?? JSON.parse(await github(token, 'GET', '/user')).login;
  const secrets = `/repos/${owner}/${props.repositoryName}/${props.environment ? `environments/${props.environment}` : 'actions'}/secrets`;
  const PhysicalResourceId = [owner, props.repositoryName, props.environment, props.repositorySecretName].filter(part => part).join('/');
  if (event.RequestType === 'Delete') {
    await github(token, 'DELETE', `${secrets}/${props.repositorySecretName}`);
    return { PhysicalResourceId };
  }
  const source = await secretValue(props.sourceSecret);
  const value = props.sourceSecretJsonField === undefined ? source : JSON.parse(source)[props.sourceSecretJsonField];
  if (typeof value !== 'string') {
    throw new Error(`The source secret holds no string field ${props.sourceSecretJsonField}`);
  }
  // GitHub takes a secret only sealed with the public key of its repository or environment.
  const publicKey = JSON.parse(await github(token, 'GET', `${secrets}/public-key`));
  await sodium.ready;
  const sealed = sodium.crypto_box_seal(value, sodium.from_base64(publicKey.key, sodium.base64_variants.ORIGINAL));
  await github(token, 'PUT', `${secrets}/${props.repositorySecretName}`, JSON.stringify({
    encrypted_value: sodium.to_base64(sealed, sodium.base64_variants.ORIGINAL),
    key_id: publicKey.key_id,
  }));
  return { PhysicalResourceId };
}
